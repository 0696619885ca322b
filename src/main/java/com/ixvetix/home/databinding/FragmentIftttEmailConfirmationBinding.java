/*
 * Gives typed access to the child views of the fragment_ifttt_email_confirmation layout through
 * one holder object. Both inflate overloads inflate that layout and hand the root to bind. bind
 * looks up each required child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find; otherwise it passes every view to the private constructor. The instance
 * holds only these view references, and the root is reached through getRoot.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CommonHeaderBar;
import com.ixvetix.common.ui.view.CustomEditTextNoEmoji;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentIftttEmailConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView bodyText;

  @NonNull
  public final ButtonComponent confirmEmailButton;

  @NonNull
  public final CustomTextView headingText;

  @NonNull
  public final CustomTextView hyperlinkButton;

  @NonNull
  public final ImageView imageView;

  /**
   * Filled in bind with the root view itself rather than by an id lookup, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommonHeaderBar titleBar;

  @NonNull
  public final CustomEditTextNoEmoji userEmailEditText;

  private FragmentIftttEmailConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView bodyText, @NonNull ButtonComponent confirmEmailButton,
      @NonNull CustomTextView headingText, @NonNull CustomTextView hyperlinkButton,
      @NonNull ImageView imageView, @NonNull ConstraintLayout rootContainer,
      @NonNull NestedScrollView scrollView, @NonNull CommonHeaderBar titleBar,
      @NonNull CustomEditTextNoEmoji userEmailEditText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.confirmEmailButton = confirmEmailButton;
    this.headingText = headingText;
    this.hyperlinkButton = hyperlinkButton;
    this.imageView = imageView;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.userEmailEditText = userEmailEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIftttEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIftttEmailConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent is passed only for layout params and attaching
    // is done by hand, so attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_ifttt_email_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIftttEmailConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only the first absent view is reported: if bodyText is found but confirmEmailButton is
      // not, the block is left with id equal to R.id.confirmEmailButton, whatever is missing after
      // it.
      id = R.id.bodyText;
      CustomTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.confirmEmailButton;
      ButtonComponent confirmEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailButton == null) {
        break missingId;
      }

      id = R.id.headingText;
      CustomTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.hyperlinkButton;
      CustomTextView hyperlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (hyperlinkButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup happens here, so id is untouched; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the NullPointerException below.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonHeaderBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.userEmailEditText;
      CustomEditTextNoEmoji userEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (userEmailEditText == null) {
        break missingId;
      }

      return new FragmentIftttEmailConfirmationBinding((ConstraintLayout) rootView, bodyText,
          confirmEmailButton, headingText, hyperlinkButton, imageView, rootContainer, scrollView,
          titleBar, userEmailEditText);
    }
    // getResourceName gives the full package:type/entry name, so a missing confirmEmailButton is
    // reported with a message ending in :id/confirmEmailButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
