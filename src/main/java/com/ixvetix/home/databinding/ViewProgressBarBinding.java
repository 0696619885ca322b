/*
 * Binds view_progress_bar, a ConstraintLayout root with a CustomTextView action button, an icon
 * ImageView, a ProgressBar, and status and time CustomTextViews. Both inflate overloads create the
 * tree and defer to bind, the only caller of the private constructor. bind checks five ids in
 * order and throws on the first absent one.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ViewProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CustomTextView, not a Button subclass, and the binding registers no click listener on it.
   */
  @NonNull
  public final CustomTextView actionButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView statusText;

  @NonNull
  public final CustomTextView timeText;

  /**
   * Every argument is already non-null, because bind throws before reaching here if any view is
   * missing.
   */
  private ViewProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionButton, @NonNull ImageView iconImageView,
      @NonNull ProgressBar progressBar, @NonNull CustomTextView statusText,
      @NonNull CustomTextView timeText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImageView = iconImageView;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent only supplies layout params during inflation. If attachToParent is true it
   * also becomes the root's parent via addView.
   */
  @NonNull
  public static ViewProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one is reported by its resource name.
    int id;
    // Five lookups run in the order actionButton, iconImageView, progressBar, statusText,
    // timeText. A tree lacking only timeText passes four checks before breaking out with id set to
    // timeText.
    missingId: {
      id = R.id.actionButton;
      CustomTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusText;
      CustomTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      CustomTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ViewProgressBarBinding((ConstraintLayout) rootView, actionButton, iconImageView,
          progressBar, statusText, timeText);
    }
    // Reached only through a break, so id names a view for which findChildViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
