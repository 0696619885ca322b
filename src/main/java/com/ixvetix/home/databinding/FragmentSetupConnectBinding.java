/*
 * Binds the fragment_setup_connect layout's ImageView and stepsHeader CustomTextView under a
 * LinearLayout root. inflate creates the tree and bind fills the final fields, failing with a
 * NullPointerException on the first absent id.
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

public final class FragmentSetupConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView stepsHeader;

  private FragmentSetupConnectBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull CustomTextView stepsHeader) {
    this.rootView = rootView;
    this.image = image;
    this.stepsHeader = stepsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the return value stays the layout root. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_setup_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupConnectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      // image is looked up first, so if both views are absent the error names image, not
      // stepsHeader.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.stepsHeader;
      CustomTextView stepsHeader = ViewBindings.findChildViewById(rootView, id);
      if (stepsHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSetupConnectBinding((LinearLayout) rootView, image, stepsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
