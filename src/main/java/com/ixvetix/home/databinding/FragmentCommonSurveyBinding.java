/*
 * Binds the fragment_common_survey layout, a FrameLayout root, to typed fields for a survey
 * screen. The fields cover the question title, subtitle and icon, a multiple-answer label, the
 * answers container, content layout, action button, loading indicator and a SurveyTransitionView
 * error view. inflate creates the hierarchy and delegates to bind. bind resolves the nine children
 * by ID in field order and constructs the binding only once all are found; otherwise it throws,
 * naming the first missing resource.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;
import com.ixvetix.home.coaching.commonsurvey.SurveyTransitionView;

public final class FragmentCommonSurveyBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot exposes it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonComponent actionButton;

  @NonNull
  public final LinearLayout answersContainer;

  @NonNull
  public final SurveyTransitionView errorView;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final CustomTextView questionSubtitle;

  @NonNull
  public final CustomTextView questionTitle;

  @NonNull
  public final CustomTextView selectMultipleAnswersLabel;

  @NonNull
  public final LinearLayout surveyContentLayout;

  @NonNull
  public final ProgressBar surveyLoadingIndicator;

  /**
   * Only bind calls this, so every argument has already passed its null check. The fields are
   * final and never reassigned afterwards.
   */
  private FragmentCommonSurveyBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonComponent actionButton, @NonNull LinearLayout answersContainer,
      @NonNull SurveyTransitionView errorView, @NonNull ImageView questionIcon,
      @NonNull CustomTextView questionSubtitle, @NonNull CustomTextView questionTitle,
      @NonNull CustomTextView selectMultipleAnswersLabel, @NonNull LinearLayout surveyContentLayout,
      @NonNull ProgressBar surveyLoadingIndicator) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.answersContainer = answersContainer;
    this.errorView = errorView;
    this.questionIcon = questionIcon;
    this.questionSubtitle = questionSubtitle;
    this.questionTitle = questionTitle;
    this.selectMultipleAnswersLabel = selectMultipleAnswersLabel;
    this.surveyContentLayout = surveyContentLayout;
    this.surveyLoadingIndicator = surveyLoadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams. Attaching happens separately because
    // LayoutInflater returns the parent, not the new root, when it attaches itself.
    View root = inflater.inflate(R.layout.fragment_common_survey, parent, false);
    // A true attachToParent with a null parent fails here in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonSurveyBinding bind(@NonNull View rootView) {
    // Breaking out of the labelled block reports the ID of the first missing view.
    int id;
    // Lookup order decides which ID is reported. If both errorView and questionTitle are absent,
    // errorView is checked third and questionTitle sixth, so the exception names errorView.
    missingId: {
      id = R.id.actionButton;
      ButtonComponent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.answersContainer;
      LinearLayout answersContainer = ViewBindings.findChildViewById(rootView, id);
      if (answersContainer == null) {
        break missingId;
      }

      id = R.id.errorView;
      // findChildViewById is generic, so its result is assigned straight to SurveyTransitionView
      // without a written cast. A view with this ID of another type throws ClassCastException at
      // this assignment.
      SurveyTransitionView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.questionIcon;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.questionSubtitle;
      CustomTextView questionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (questionSubtitle == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      CustomTextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.selectMultipleAnswersLabel;
      CustomTextView selectMultipleAnswersLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectMultipleAnswersLabel == null) {
        break missingId;
      }

      id = R.id.surveyContentLayout;
      LinearLayout surveyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (surveyContentLayout == null) {
        break missingId;
      }

      id = R.id.surveyLoadingIndicator;
      ProgressBar surveyLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (surveyLoadingIndicator == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The FrameLayout cast here throws
      // ClassCastException if the root is another type.
      return new FragmentCommonSurveyBinding((FrameLayout) rootView, actionButton, answersContainer,
          errorView, questionIcon, questionSubtitle, questionTitle, selectMultipleAnswersLabel,
          surveyContentLayout, surveyLoadingIndicator);
    }
    // Converts the failing integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
