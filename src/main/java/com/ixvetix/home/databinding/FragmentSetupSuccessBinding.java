/*
 * Binds the views of the setup success layout to typed fields. inflate builds the tree from
 * R.layout.fragment_setup_success and hands its root to bind. bind looks up an ImageView and a
 * CustomTextView by ID and stores them, with the LinearLayout root, in a binding whose fields
 * never change.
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

public final class FragmentSetupSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView softApExample;

  @NonNull
  public final CustomTextView successText;

  /**
   * Private, so instances come only from bind, after both child lookups have succeeded.
   */
  private FragmentSetupSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView softApExample, @NonNull CustomTextView successText) {
    this.rootView = rootView;
    this.softApExample = softApExample;
    this.successText = successText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it, and attaching
    // is left to the next step. That step needs a non-null parent when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_setup_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupSuccessBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing child view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the ID that was not found.
      // If successText is absent, the message names R.id.successText.
      id = R.id.softApExample;
      ImageView softApExample = ViewBindings.findChildViewById(rootView, id);
      if (softApExample == null) {
        break missingId;
      }

      id = R.id.successText;
      CustomTextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSetupSuccessBinding((LinearLayout) rootView, softApExample, successText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
