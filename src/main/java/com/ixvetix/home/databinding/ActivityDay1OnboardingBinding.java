/*
 * Binds a ConstraintLayout-rooted screen with two FrameLayouts, container and loadingOverlay, and
 * a ProgressBarView. inflate builds the tree and calls bind, which looks up the three children in
 * declaration order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first absent one.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;
import com.ixvetix.home.coaching.scriptednavigation.demo.ProgressBarView;

public final class ActivityDay1OnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ProgressBarView progressBarView;

  private ActivityDay1OnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout loadingOverlay,
      @NonNull ProgressBarView progressBarView) {
    this.rootView = rootView;
    this.container = container;
    this.loadingOverlay = loadingOverlay;
    this.progressBarView = progressBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDay1OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDay1OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root itself, which bind needs; attaching is
    // done by addView only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_day1_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDay1OnboardingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Both FrameLayouts share a type, so only their ids tell them apart; swapping the ids in the
      // layout would swap the two fields without any error.
      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      ProgressBarView progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityDay1OnboardingBinding((ConstraintLayout) rootView, container,
          loadingOverlay, progressBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
