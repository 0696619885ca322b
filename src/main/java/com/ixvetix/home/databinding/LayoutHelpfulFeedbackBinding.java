/*
 * Wraps the helpful/not-helpful feedback card. inflate creates R.layout.layout_helpful_feedback
 * and optionally attaches it. bind then resolves the title, two answer texts, two button
 * containers and a divider into final fields. The view exposed as feedbackCardView is the root
 * itself, so it and getRoot() are one object. bind either returns a complete binding or throws,
 * naming the first id it could not find.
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

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class LayoutHelpfulFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child. bind fills it with the cast root, so changing it changes the whole
   * layout.
   */
  @NonNull
  public final ConstraintLayout feedbackCardView;

  @NonNull
  public final CustomTextView feedbackTitle;

  @NonNull
  public final CustomTextView helpfulAnswerText;

  @NonNull
  public final LinearLayout helpfulButton;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final CustomTextView notHelpfulAnswerText;

  @NonNull
  public final LinearLayout notHelpfulButton;

  private LayoutHelpfulFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedbackCardView, @NonNull CustomTextView feedbackTitle,
      @NonNull CustomTextView helpfulAnswerText, @NonNull LinearLayout helpfulButton,
      @NonNull View lineDivider, @NonNull CustomTextView notHelpfulAnswerText,
      @NonNull LinearLayout notHelpfulButton) {
    this.rootView = rootView;
    this.feedbackCardView = feedbackCardView;
    this.feedbackTitle = feedbackTitle;
    this.helpfulAnswerText = helpfulAnswerText;
    this.helpfulButton = helpfulButton;
    this.lineDivider = lineDivider;
    this.notHelpfulAnswerText = notHelpfulAnswerText;
    this.notHelpfulButton = notHelpfulButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpfulFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpfulFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached below when requested, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_helpful_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpfulFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is looked up.
      ConstraintLayout feedbackCardView = (ConstraintLayout) rootView;

      // Lookups run in this order: title, helpful text, helpful button, divider, not-helpful text,
      // not-helpful button. If both answer texts are absent, only helpfulAnswerText is named in
      // the exception.
      id = R.id.feedbackTitle;
      CustomTextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.helpfulAnswerText;
      CustomTextView helpfulAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (helpfulAnswerText == null) {
        break missingId;
      }

      id = R.id.helpfulButton;
      LinearLayout helpfulButton = ViewBindings.findChildViewById(rootView, id);
      if (helpfulButton == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      // Typed as a plain View, so any view with the lineDivider id is accepted without a cast
      // failure.
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.notHelpfulAnswerText;
      CustomTextView notHelpfulAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (notHelpfulAnswerText == null) {
        break missingId;
      }

      id = R.id.notHelpfulButton;
      LinearLayout notHelpfulButton = ViewBindings.findChildViewById(rootView, id);
      if (notHelpfulButton == null) {
        break missingId;
      }

      // The root is cast again for the first argument. It is the same object as feedbackCardView.
      return new LayoutHelpfulFeedbackBinding((ConstraintLayout) rootView, feedbackCardView,
          feedbackTitle, helpfulAnswerText, helpfulButton, lineDivider, notHelpfulAnswerText,
          notHelpfulButton);
    }
    // Each id is set right before its lookup, so id holds the missing one when the block is left
    // by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
