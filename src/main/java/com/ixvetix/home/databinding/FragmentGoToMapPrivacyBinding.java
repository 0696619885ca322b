/*
 * Binds the fragment_go_to_map_privacy layout, whose root is a RelativeLayout holding a
 * ButtonComponent (goToMapPrivacy) and a CustomTextView (smartMapsDisabledText). inflate builds
 * the tree and bind looks up both by id, failing on the first one absent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentGoToMapPrivacyBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind's cast requires the layout root
   * to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonComponent goToMapPrivacy;

  @NonNull
  public final CustomTextView smartMapsDisabledText;

  private FragmentGoToMapPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonComponent goToMapPrivacy, @NonNull CustomTextView smartMapsDisabledText) {
    this.rootView = rootView;
    this.goToMapPrivacy = goToMapPrivacy;
    this.smartMapsDisabledText = smartMapsDisabledText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoToMapPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since inflation never attaches and
   * addView is called on parent instead.
   */
  @NonNull
  public static FragmentGoToMapPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_go_to_map_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoToMapPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // goToMapPrivacy is checked first, so if both views are missing only its name appears in the
    // exception.
    missingId: {
      id = R.id.goToMapPrivacy;
      ButtonComponent goToMapPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (goToMapPrivacy == null) {
        break missingId;
      }

      id = R.id.smartMapsDisabledText;
      CustomTextView smartMapsDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (smartMapsDisabledText == null) {
        break missingId;
      }

      return new FragmentGoToMapPrivacyBinding((RelativeLayout) rootView, goToMapPrivacy,
          smartMapsDisabledText);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
