/*
 * Binds a feedback layout with a question text, a free text input and a RadioGroup of options
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind, which resolves the
 * three children in order. bind either returns a fully populated binding or throws an exception
 * naming the first absent ID.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class SingleRadioFeedbackViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView feedbackQuestion;

  @NonNull
  public final CustomEditTextView inputOption;

  @NonNull
  public final RadioGroup optionGroup;

  private SingleRadioFeedbackViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView feedbackQuestion, @NonNull CustomEditTextView inputOption,
      @NonNull RadioGroup optionGroup) {
    this.rootView = rootView;
    this.feedbackQuestion = feedbackQuestion;
    this.inputOption = inputOption;
    this.optionGroup = optionGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRadioFeedbackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRadioFeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflation never attaches. addView runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.single_radio_feedback_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRadioFeedbackViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // For example, if feedbackQuestion is present and inputOption is absent, the break leaves id
    // as R.id.inputOption and the exception message carries that ID's resource name. optionGroup
    // is then never looked up.
    missingId: {
      id = R.id.feedbackQuestion;
      CustomTextView feedbackQuestion = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuestion == null) {
        break missingId;
      }

      id = R.id.inputOption;
      CustomEditTextView inputOption = ViewBindings.findChildViewById(rootView, id);
      if (inputOption == null) {
        break missingId;
      }

      id = R.id.optionGroup;
      // Only the RadioGroup itself is bound; its radio buttons are not exposed as fields.
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new SingleRadioFeedbackViewBinding((ConstraintLayout) rootView, feedbackQuestion,
          inputOption, optionGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
