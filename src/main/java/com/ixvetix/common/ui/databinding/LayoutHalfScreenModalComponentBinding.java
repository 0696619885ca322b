/*
 * Holds direct references to the views of the half-screen modal layout, so callers reach the
 * header, content, progress and action views without repeated id lookups. Both inflate overloads
 * build the tree from R.layout.layout_half_screen_modal_component and pass it to bind. bind finds
 * all ten child views, throws if any is absent, and only then constructs an instance. The
 * constructor is private, so every instance comes from bind and carries non-null final references.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;

public final class LayoutHalfScreenModalComponentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the inflated root to ConstraintLayout, so a layout
   * whose top element has another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionButtonsLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final CustomTextView contentText;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final ButtonComponent primaryActionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ButtonComponent secondActionButton;

  @NonNull
  public final CustomTextView subContentText;

  /**
   * Private so that bind is the only caller; it just stores references that bind has already
   * checked for null.
   */
  private LayoutHalfScreenModalComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionButtonsLayout, @NonNull ImageView closeButton,
      @NonNull ImageView contentImage, @NonNull CustomTextView contentText,
      @NonNull LinearLayout headerBar, @NonNull CustomTextView headerText,
      @NonNull ButtonComponent primaryActionButton, @NonNull ProgressBar progressBar,
      @NonNull ButtonComponent secondActionButton, @NonNull CustomTextView subContentText) {
    this.rootView = rootView;
    this.actionButtonsLayout = actionButtonsLayout;
    this.closeButton = closeButton;
    this.contentImage = contentImage;
    this.contentText = contentText;
    this.headerBar = headerBar;
    this.headerText = headerText;
    this.primaryActionButton = primaryActionButton;
    this.progressBar = progressBar;
    this.secondActionButton = secondActionButton;
    this.subContentText = subContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * params from until the view is added somewhere.
   */
  @NonNull
  public static LayoutHalfScreenModalComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is attached afterwards with addView.
   * The parent therefore only supplies layout params during inflation, and it must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static LayoutHalfScreenModalComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_half_screen_modal_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order, from actionButtonsLayout to subContentText, and the
   * first missing one ends the search. For example, if closeButton is absent, contentImage is
   * never looked up and the exception names closeButton.
   */
  @NonNull
  public static LayoutHalfScreenModalComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.actionButtonsLayout;
      LinearLayout actionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentImage;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.contentText;
      CustomTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.headerBar;
      LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.headerText;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      ButtonComponent primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondActionButton;
      ButtonComponent secondActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondActionButton == null) {
        break missingId;
      }

      id = R.id.subContentText;
      CustomTextView subContentText = ViewBindings.findChildViewById(rootView, id);
      if (subContentText == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root cast is the last check.
      return new LayoutHalfScreenModalComponentBinding((ConstraintLayout) rootView,
          actionButtonsLayout, closeButton, contentImage, contentText, headerBar, headerText,
          primaryActionButton, progressBar, secondActionButton, subContentText);
    }
    // id still holds the failed lookup's value, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
