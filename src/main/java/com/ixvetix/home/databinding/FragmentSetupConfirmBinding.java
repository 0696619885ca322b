/*
 * Binds the fragment_setup_confirm layout to its LinearLayout root and three children: the
 * deviceConnected and networkName text views and an ImageView. Both inflate overloads go through
 * bind. bind resolves the ids in field order and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentSetupConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView deviceConnected;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView networkName;

  private FragmentSetupConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView deviceConnected, @NonNull ImageView image,
      @NonNull CustomTextView networkName) {
    this.rootView = rootView;
    this.deviceConnected = deviceConnected;
    this.image = image;
    this.networkName = networkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_setup_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.deviceConnected;
      CustomTextView deviceConnected = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnected == null) {
        break missingId;
      }

      // R.id.image is the same constant that FragmentSetupConnectBinding looks up. Each bind
      // searches only under the root it is given, so the shared id does not clash between the two
      // layouts.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.networkName;
      CustomTextView networkName = ViewBindings.findChildViewById(rootView, id);
      if (networkName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root is cast to LinearLayout, which
      // throws ClassCastException for any other root class.
      return new FragmentSetupConfirmBinding((LinearLayout) rootView, deviceConnected, image,
          networkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
