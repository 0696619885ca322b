package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * ViewBinding implementation.
 */
public final class MaxRobotsReachedBinding implements ViewBinding {
  /**
   * Root of the dialog content. bind() requires both message and okButton to exist below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView message;

  @NonNull
  public final ButtonComponent okButton;

  /**
   * Private, so instances come only from bind() with non-null children.
   */
  private MaxRobotsReachedBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView message,
      @NonNull ButtonComponent okButton) {
    this.rootView = rootView;
    this.message = message;
    this.okButton = okButton;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static MaxRobotsReachedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group with which the inflated view will be associated through {@link
   *     LayoutInflater.inflate}.
   * @param attachToParent Is the supplied parent not null to connect the view with the parent.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static MaxRobotsReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.max_robots_reached, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierarchy to a new instance of a ViewBinding.
   * 
   * @param rootView The root element of the view hierarchy.
   * @return A new instance of the ViewBinding associated with the given view hierarchy.
   */
  @NonNull
  public static MaxRobotsReachedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so when both children are missing the error names message.
    missingId: {
      id = R.id.message;
      CustomTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.okButton;
      ButtonComponent okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException once both children are
      // found.
      return new MaxRobotsReachedBinding((LinearLayout) rootView, message, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
