/*
 * Wraps the fragment_provisioning_animation layout, a LinearLayout root holding one
 * CustomVideoView, as a typed binding. The inflate overloads build the view tree and delegate to
 * bind, which can also be used on its own for a root inflated elsewhere.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.home.R;

public final class FragmentProvisioningAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomVideoView customVideoView;

  private FragmentProvisioningAnimationBinding(@NonNull LinearLayout rootView,
      @NonNull CustomVideoView customVideoView) {
    this.rootView = rootView;
    this.customVideoView = customVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProvisioningAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProvisioningAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching, if requested, happens through addView, so
    // bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_provisioning_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProvisioningAnimationBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view the block has a single exit; if customVideoView is absent, the
    // exception names its resource ID.
    missingId: {
      id = R.id.customVideoView;
      CustomVideoView customVideoView = ViewBindings.findChildViewById(rootView, id);
      if (customVideoView == null) {
        break missingId;
      }

      return new FragmentProvisioningAnimationBinding((LinearLayout) rootView, customVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
