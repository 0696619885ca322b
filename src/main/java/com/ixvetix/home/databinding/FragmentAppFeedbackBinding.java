/*
 * Binds the fragment_app_feedback layout, a ConstraintLayout root, to a holder exposing a text
 * entry field, two text views, a progress bar, a separator and a submit button. inflate creates
 * the views and forwards them to bind, which finds all six by id in field order and builds the
 * holder only when none is missing. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentAppFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final CustomTextView footerTextView;

  @NonNull
  public final CustomTextView headerTextView;

  @NonNull
  public final ProgressBar loading;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ButtonComponent submitButton;

  private FragmentAppFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText feedbackEditText, @NonNull CustomTextView footerTextView,
      @NonNull CustomTextView headerTextView, @NonNull ProgressBar loading,
      @NonNull View separator, @NonNull ButtonComponent submitButton) {
    this.rootView = rootView;
    this.feedbackEditText = feedbackEditText;
    this.footerTextView = footerTextView;
    this.headerTextView = headerTextView;
    this.loading = loading;
    this.separator = separator;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; the view is added to it below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the view that was not found;
    // for example, a layout lacking loading reports R.id.loading after feedbackEditText,
    // footerTextView and headerTextView were already found.
    missingId: {
      id = R.id.feedbackEditText;
      EditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.footerTextView;
      CustomTextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      CustomTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.separator;
      // No cast beyond View is made here, unlike the other five lookups, so this one fails only
      // when the id is absent.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ButtonComponent submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentAppFeedbackBinding((ConstraintLayout) rootView, feedbackEditText,
          footerTextView, headerTextView, loading, separator, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
