/*
 * Binds the fragment_blocking layout, rooted at a ConstraintLayout, to typed fields for a
 * LinearLayout, two ButtonComponent buttons and five CustomTextView texts. Either inflate overload
 * inflates the layout and calls bind. bind finds each of the eight children by ID in a fixed order
 * and builds the binding only when all are found, so every public field is non-null. getRoot
 * returns the ConstraintLayout that bind cast from the given view.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentBlockingBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; a different root type makes the cast throw
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ButtonComponent changeEmailButton;

  @NonNull
  public final CustomTextView confirmationTextView;

  @NonNull
  public final CustomTextView description1TextView;

  @NonNull
  public final CustomTextView description2TextView;

  @NonNull
  public final CustomTextView emailTextView;

  @NonNull
  public final CustomTextView titleTextView;

  @NonNull
  public final ButtonComponent verifyEmailButton;

  private FragmentBlockingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull ButtonComponent changeEmailButton,
      @NonNull CustomTextView confirmationTextView,
      @NonNull CustomTextView description1TextView, @NonNull CustomTextView description2TextView,
      @NonNull CustomTextView emailTextView, @NonNull CustomTextView titleTextView,
      @NonNull ButtonComponent verifyEmailButton) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.changeEmailButton = changeEmailButton;
    this.confirmationTextView = confirmationTextView;
    this.description1TextView = description1TextView;
    this.description2TextView = description2TextView;
    this.emailTextView = emailTextView;
    this.titleTextView = titleTextView;
    this.verifyEmailButton = verifyEmailButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockingBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflates with no parent and attachToParent false, leaving the caller
    // to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs, rather
    // than parent. Adding the root afterwards gives the same attached result, but requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blocking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found. If
    // buttonLayout through description2TextView exist but emailTextView does not, id is
    // R.id.emailTextView and the later lookups are skipped.
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.changeEmailButton;
      ButtonComponent changeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = R.id.confirmationTextView;
      CustomTextView confirmationTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTextView == null) {
        break missingId;
      }

      id = R.id.description1TextView;
      CustomTextView description1TextView = ViewBindings.findChildViewById(rootView, id);
      if (description1TextView == null) {
        break missingId;
      }

      id = R.id.description2TextView;
      CustomTextView description2TextView = ViewBindings.findChildViewById(rootView, id);
      if (description2TextView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      CustomTextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      CustomTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.verifyEmailButton;
      ButtonComponent verifyEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new FragmentBlockingBinding((ConstraintLayout) rootView, buttonLayout,
          changeEmailButton, confirmationTextView, description1TextView, description2TextView,
          emailTextView, titleTextView, verifyEmailButton);
    }
    // Converts the failing numeric id to its resource name so the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
