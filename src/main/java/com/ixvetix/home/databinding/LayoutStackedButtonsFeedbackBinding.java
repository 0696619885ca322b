/*
 * Binds the stacked-buttons feedback layout, a LinearLayout root with a question text and a
 * LinearLayout container. Both inflate overloads call bind, which returns an instance only when
 * both children are found and otherwise throws a NullPointerException naming the missing id.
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

/**
 * ViewBinding generated from the XML file res/layout/layout_stacked_buttons_feedback.xml.
 * This class contains references to the views defined in that layout.
 */
public final class LayoutStackedButtonsFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView questionText;

  @NonNull
  public final LinearLayout stackedButtonsContainer;

  private LayoutStackedButtonsFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView questionText, @NonNull LinearLayout stackedButtonsContainer) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.stackedButtonsContainer = stackedButtonsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStackedButtonsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStackedButtonsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the branch below adds the root to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_stacked_buttons_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStackedButtonsFeedbackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // questionText is checked before stackedButtonsContainer, so when both are missing only
    // questionText is reported.
    missingId: {
      id = R.id.questionText;
      CustomTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.stackedButtonsContainer;
      LinearLayout stackedButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stackedButtonsContainer == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups pass; another root type throws
      // ClassCastException.
      return new LayoutStackedButtonsFeedbackBinding((LinearLayout) rootView, questionText,
          stackedButtonsContainer);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
