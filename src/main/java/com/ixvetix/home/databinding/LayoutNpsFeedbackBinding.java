/*
 * Binds the layout_nps_feedback view tree: a ConstraintLayout root holding a CustomTextView
 * question and a DiscreteSeekBar. inflate builds the tree unattached, attaches it by hand if
 * asked, and passes it to bind, which looks both children up and fails with a NullPointerException
 * naming the first one missing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.DiscreteSeekBar;
import com.ixvetix.home.R;

public final class LayoutNpsFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView feedbackQuestion;

  @NonNull
  public final DiscreteSeekBar npsSeekBar;

  private LayoutNpsFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView feedbackQuestion, @NonNull DiscreteSeekBar npsSeekBar) {
    this.rootView = rootView;
    this.feedbackQuestion = feedbackQuestion;
    this.npsSeekBar = npsSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNpsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNpsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root itself; with attachToParent true the
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_nps_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNpsFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first required view that is not found.
    int id;
    // Example: if feedbackQuestion is found but npsSeekBar is not, id is left at R.id.npsSeekBar
    // when the block is exited, and the message names that resource.
    missingId: {
      id = R.id.feedbackQuestion;
      CustomTextView feedbackQuestion = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuestion == null) {
        break missingId;
      }

      id = R.id.npsSeekBar;
      DiscreteSeekBar npsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (npsSeekBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last and throws ClassCastException for any other root
      // type.
      return new LayoutNpsFeedbackBinding((ConstraintLayout) rootView, feedbackQuestion,
          npsSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
