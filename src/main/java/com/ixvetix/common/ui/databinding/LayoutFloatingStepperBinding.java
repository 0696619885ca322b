/*
 * Binds the floating stepper layout: a CardView root with step-up and step-down FrameLayout
 * containers, an ImageView for each direction and a separator FrameLayout. inflate creates the
 * views and passes the root to bind. bind resolves the five children in order and returns a
 * binding, or throws a NullPointerException naming the first missing id. The root is cast to
 * CardView only after every lookup succeeds.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;

public final class LayoutFloatingStepperBinding implements ViewBinding {
  /**
   * The layout root as a CardView; getRoot returns this field directly.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout imageSplitButtonsSeparator;

  @NonNull
  public final FrameLayout stepDownContainer;

  @NonNull
  public final ImageView stepDownImageView;

  @NonNull
  public final FrameLayout stepUpContainer;

  @NonNull
  public final ImageView stepUpImageView;

  private LayoutFloatingStepperBinding(@NonNull CardView rootView,
      @NonNull FrameLayout imageSplitButtonsSeparator, @NonNull FrameLayout stepDownContainer,
      @NonNull ImageView stepDownImageView, @NonNull FrameLayout stepUpContainer,
      @NonNull ImageView stepUpImageView) {
    this.rootView = rootView;
    this.imageSplitButtonsSeparator = imageSplitButtonsSeparator;
    this.stepDownContainer = stepDownContainer;
    this.stepDownImageView = stepDownImageView;
    this.stepUpContainer = stepUpContainer;
    this.stepUpImageView = stepUpImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingStepperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no container layout params for the root and nothing is
    // attached; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. addView then attaches
    // on request and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_floating_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingStepperBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Order is separator, step-down container, step-down image, step-up container, step-up
      // image. For example, with both images missing the message names stepDownImageView.
      id = R.id.imageSplitButtonsSeparator;
      FrameLayout imageSplitButtonsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (imageSplitButtonsSeparator == null) {
        break missingId;
      }

      id = R.id.stepDownContainer;
      FrameLayout stepDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepDownContainer == null) {
        break missingId;
      }

      id = R.id.stepDownImageView;
      ImageView stepDownImageView = ViewBindings.findChildViewById(rootView, id);
      if (stepDownImageView == null) {
        break missingId;
      }

      id = R.id.stepUpContainer;
      FrameLayout stepUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepUpContainer == null) {
        break missingId;
      }

      id = R.id.stepUpImageView;
      ImageView stepUpImageView = ViewBindings.findChildViewById(rootView, id);
      if (stepUpImageView == null) {
        break missingId;
      }

      return new LayoutFloatingStepperBinding((CardView) rootView, imageSplitButtonsSeparator,
          stepDownContainer, stepDownImageView, stepUpContainer, stepUpImageView);
    }
    // Converts the remembered id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
