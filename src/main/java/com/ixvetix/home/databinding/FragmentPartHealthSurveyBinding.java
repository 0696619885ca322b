/*
 * Binds the fragment_part_health_survey layout: two SurveyTransitionView instances and a
 * FragmentContainerView under a ConstraintLayout root. inflate creates the tree and defers to
 * bind. bind looks up each view by ID in order and throws with the resource name of the first one
 * that is absent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;
import com.ixvetix.home.coaching.commonsurvey.SurveyTransitionView;

public final class FragmentPartHealthSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SurveyTransitionView finishView;

  @NonNull
  public final SurveyTransitionView primerView;

  /**
   * A FragmentContainerView hosts fragments added through a FragmentManager. This binding only
   * references the container, so any fragment shown in it is reached through the fragment manager,
   * not through this class.
   */
  @NonNull
  public final FragmentContainerView surveyView;

  private FragmentPartHealthSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurveyTransitionView finishView, @NonNull SurveyTransitionView primerView,
      @NonNull FragmentContainerView surveyView) {
    this.rootView = rootView;
    this.finishView = finishView;
    this.primerView = primerView;
    this.surveyView = surveyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartHealthSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartHealthSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; with attachToParent true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_part_health_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartHealthSurveyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // finishView and primerView share a type, so swapping their IDs in the layout would still
      // bind without error, only with the two views reversed.
      id = R.id.finishView;
      SurveyTransitionView finishView = ViewBindings.findChildViewById(rootView, id);
      if (finishView == null) {
        break missingId;
      }

      id = R.id.primerView;
      SurveyTransitionView primerView = ViewBindings.findChildViewById(rootView, id);
      if (primerView == null) {
        break missingId;
      }

      id = R.id.surveyView;
      FragmentContainerView surveyView = ViewBindings.findChildViewById(rootView, id);
      if (surveyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentPartHealthSurveyBinding((ConstraintLayout) rootView, finishView,
          primerView, surveyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
