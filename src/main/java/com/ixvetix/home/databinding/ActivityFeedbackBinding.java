/*
 * Binds the activity_feedback layout to typed fields: a close button, loading progress and error
 * text, a submit button, and a scroll view with a content layout. inflate creates the tree and
 * forwards the root to bind. bind resolves the six children in a fixed order and constructs the
 * binding only when all are found. A missing child makes bind throw with that view's resource
 * name, so callers never get null fields.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CustomTextView loadingErrorText;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ButtonComponent submitButton;

  @NonNull
  public final LinearLayout surveyContentLayout;

  @NonNull
  public final NestedScrollView surveyScrollView;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull CustomTextView loadingErrorText,
      @NonNull ProgressBar loadingProgress, @NonNull ButtonComponent submitButton,
      @NonNull LinearLayout surveyContentLayout, @NonNull NestedScrollView surveyScrollView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.loadingErrorText = loadingErrorText;
    this.loadingProgress = loadingProgress;
    this.submitButton = submitButton;
    this.surveyContentLayout = surveyContentLayout;
    this.surveyScrollView = surveyScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The root is added to parent afterwards only when asked,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one, so a null result, which
    // breaks to the throw below, leaves id on the missing view. If submitButton were absent,
    // closeButton through loadingProgress would be found first and the message would name
    // submitButton.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.loadingErrorText;
      CustomTextView loadingErrorText = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorText == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ButtonComponent submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.surveyContentLayout;
      LinearLayout surveyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (surveyContentLayout == null) {
        break missingId;
      }

      id = R.id.surveyScrollView;
      NestedScrollView surveyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (surveyScrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, closeButton,
          loadingErrorText, loadingProgress, submitButton, surveyContentLayout, surveyScrollView);
    }
    // getResourceName yields the full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
