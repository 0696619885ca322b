/*
 * Holds the layout_base_feedback views: a RelativeLayout root, a CustomTextView for the submitted
 * message and a FrameLayout container. inflate creates the tree detached, adds it to a parent if
 * asked, and passes the root to bind. bind requires both children and otherwise throws an
 * exception naming the missing id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class LayoutBaseFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView feedbackSubmittedMessage;

  /**
   * A FrameLayout found by id under the root. The binding keeps a reference only to this container
   * itself.
   */
  @NonNull
  public final FrameLayout feedbackViewContainer;

  private LayoutBaseFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView feedbackSubmittedMessage,
      @NonNull FrameLayout feedbackViewContainer) {
    this.rootView = rootView;
    this.feedbackSubmittedMessage = feedbackSubmittedMessage;
    this.feedbackViewContainer = feedbackViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the view is inflated with attachToRoot false and added with a separate addView call,
    // parent only shapes its layout params. Passing attachToParent true with a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.layout_base_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feedbackSubmittedMessage;
      CustomTextView feedbackSubmittedMessage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmittedMessage == null) {
        break missingId;
      }

      id = R.id.feedbackViewContainer;
      FrameLayout feedbackViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackViewContainer == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new LayoutBaseFeedbackBinding((RelativeLayout) rootView, feedbackSubmittedMessage,
          feedbackViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
