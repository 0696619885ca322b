/*
 * Wraps the layout_5_sentiment_feedback view tree: a LinearLayout root with two CustomTextViews
 * and an inner LinearLayout. Callers get an instance from inflate or, for a view they already
 * have, from bind. Both paths end in bind, which checks that all three children exist before it
 * returns references to them.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class Layout5SentimentFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView feedbackQuestion;

  @NonNull
  public final CustomTextView feedbackSatisfaction;

  /**
   * An inner LinearLayout found by id under the root. It is a separate object from rootView.
   */
  @NonNull
  public final LinearLayout sentimentContainer;

  private Layout5SentimentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView feedbackQuestion, @NonNull CustomTextView feedbackSatisfaction,
      @NonNull LinearLayout sentimentContainer) {
    this.rootView = rootView;
    this.feedbackQuestion = feedbackQuestion;
    this.feedbackSatisfaction = feedbackSatisfaction;
    this.sentimentContainer = sentimentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout5SentimentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout5SentimentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and the view is added later through addView. A null
    // parent is therefore fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.layout_5_sentiment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout5SentimentFeedbackBinding bind(@NonNull View rootView) {
    // Example: if feedbackQuestion is present but feedbackSatisfaction is missing, control breaks
    // with id equal to R.id.feedbackSatisfaction. The thrown message then ends with that
    // resource's name.
    int id;
    missingId: {
      id = R.id.feedbackQuestion;
      CustomTextView feedbackQuestion = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuestion == null) {
        break missingId;
      }

      id = R.id.feedbackSatisfaction;
      CustomTextView feedbackSatisfaction = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSatisfaction == null) {
        break missingId;
      }

      id = R.id.sentimentContainer;
      LinearLayout sentimentContainer = ViewBindings.findChildViewById(rootView, id);
      if (sentimentContainer == null) {
        break missingId;
      }

      return new Layout5SentimentFeedbackBinding((LinearLayout) rootView, feedbackQuestion,
          feedbackSatisfaction, sentimentContainer);
    }
    // getResourceName itself throws Resources.NotFoundException if the id has no name in the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
