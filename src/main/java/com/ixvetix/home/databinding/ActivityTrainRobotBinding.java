/*
 * Binds the activity_train_robot layout under a ConstraintLayout root. Its views are two
 * ImageButtons for cancel and replay, two CustomTextViews for the title and guideline text, a
 * ButtonComponent that starts a training run, and a FrameLayout container. Inflate builds the tree
 * and passes its root to bind. Bind checks all six IDs in a fixed order and either fills the final
 * fields through the private constructor or throws. That makes each field non-null for the life of
 * the binding.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ActivityTrainRobotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final CustomTextView guidelineDescriptions;

  @NonNull
  public final ImageButton replayButton;

  /**
   * Found and held only as a container; nothing in this class puts views into it.
   */
  @NonNull
  public final FrameLayout setupResourceContainer;

  @NonNull
  public final ButtonComponent startTrainingRun;

  @NonNull
  public final CustomTextView title;

  private ActivityTrainRobotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelButton, @NonNull CustomTextView guidelineDescriptions,
      @NonNull ImageButton replayButton, @NonNull FrameLayout setupResourceContainer,
      @NonNull ButtonComponent startTrainingRun, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.guidelineDescriptions = guidelineDescriptions;
    this.replayButton = replayButton;
    this.setupResourceContainer = setupResourceContainer;
    this.startTrainingRun = startTrainingRun;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps only the layout params the
    // layout itself gives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent shape layout params while the inflater still
    // returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_train_robot, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainRobotBinding bind(@NonNull View rootView) {
    // A missing view leaves its ID in id and breaks out to the exception below.
    int id;
    // The order is cancelButton, guidelineDescriptions, replayButton, setupResourceContainer,
    // startTrainingRun, then title. If replayButton and title are both missing, the exception
    // names replayButton and title is never looked up.
    missingId: {
      id = R.id.cancelButton;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.guidelineDescriptions;
      // The declared CustomTextView type forces a cast; a plain view with this ID throws
      // ClassCastException rather than the missing-view error.
      CustomTextView guidelineDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDescriptions == null) {
        break missingId;
      }

      id = R.id.replayButton;
      ImageButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.setupResourceContainer;
      FrameLayout setupResourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (setupResourceContainer == null) {
        break missingId;
      }

      id = R.id.startTrainingRun;
      ButtonComponent startTrainingRun = ViewBindings.findChildViewById(rootView, id);
      if (startTrainingRun == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout fails this cast even after all six lookups pass.
      return new ActivityTrainRobotBinding((ConstraintLayout) rootView, cancelButton,
          guidelineDescriptions, replayButton, setupResourceContainer, startTrainingRun, title);
    }
    // id still holds the value set just before the failed lookup, so the name reported is always
    // that of the view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
