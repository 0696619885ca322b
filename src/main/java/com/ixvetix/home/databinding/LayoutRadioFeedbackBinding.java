/*
 * Binds the layout_radio_feedback tree, whose only exposed view is its LinearLayout root, stored
 * both as the private root and as questionsView. bind does no child lookups, so it fails only on a
 * null view or a root of another type.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.home.R;

public final class LayoutRadioFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout questionsView;

  private LayoutRadioFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout questionsView) {
    this.rootView = rootView;
    this.questionsView = questionsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadioFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_radio_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioFeedbackBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming the argument, since no lookup
    // would otherwise touch rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException when the root is not a LinearLayout.
    LinearLayout questionsView = (LinearLayout) rootView;

    return new LayoutRadioFeedbackBinding((LinearLayout) rootView, questionsView);
  }
}
