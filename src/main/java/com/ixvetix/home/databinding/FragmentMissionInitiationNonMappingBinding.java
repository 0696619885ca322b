/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes six views from it as final
 * typed fields. inflate creates the tree and passes it to bind. bind resolves the required IDs one
 * after another, wraps the control view in a MissionInitiationControlLayoutBinding, and throws a
 * NullPointerException naming the first missing ID. The references are assigned once in the
 * constructor and all point into the same view tree.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.RobotSectionTitleView;
import com.ixvetix.home.R;

public final class FragmentMissionInitiationNonMappingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cleaningPreferencesBottomDivider;

  @NonNull
  public final FrameLayout cleaningPreferencesSelectorContainer;

  @NonNull
  public final View cleaningPreferencesTopDivider;

  /**
   * Nested binding over the view with ID control, through which that area's own views are reached.
   */
  @NonNull
  public final MissionInitiationControlLayoutBinding control;

  @NonNull
  public final LinearLayout elementsContainer;

  @NonNull
  public final RobotSectionTitleView robotTitleSection;

  /**
   * Reached only from bind, after each argument has been found, so the fields are never null.
   */
  private FragmentMissionInitiationNonMappingBinding(@NonNull LinearLayout rootView,
      @NonNull View cleaningPreferencesBottomDivider,
      @NonNull FrameLayout cleaningPreferencesSelectorContainer,
      @NonNull View cleaningPreferencesTopDivider,
      @NonNull MissionInitiationControlLayoutBinding control,
      @NonNull LinearLayout elementsContainer, @NonNull RobotSectionTitleView robotTitleSection) {
    this.rootView = rootView;
    this.cleaningPreferencesBottomDivider = cleaningPreferencesBottomDivider;
    this.cleaningPreferencesSelectorContainer = cleaningPreferencesSelectorContainer;
    this.cleaningPreferencesTopDivider = cleaningPreferencesTopDivider;
    this.control = control;
    this.elementsContainer = elementsContainer;
    this.robotTitleSection = robotTitleSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionInitiationNonMappingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; the parent only sets layout parameters, and addView
   * attaches when asked. With attachToParent true and a null parent, that addView call fails.
   */
  @NonNull
  public static FragmentMissionInitiationNonMappingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mission_initiation_non_mapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionInitiationNonMappingBinding bind(@NonNull View rootView) {
    // Assigned ahead of every lookup so a break leaves it at the missing ID. For example, if
    // elementsContainer is absent, id is R.id.elementsContainer and the robotTitleSection lookup
    // never runs.
    int id;
    // Leaving this block by break is the only route to the exception below.
    missingId: {
      id = R.id.cleaningPreferencesBottomDivider;
      View cleaningPreferencesBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPreferencesBottomDivider == null) {
        break missingId;
      }

      id = R.id.cleaningPreferencesSelectorContainer;
      FrameLayout cleaningPreferencesSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPreferencesSelectorContainer == null) {
        break missingId;
      }

      id = R.id.cleaningPreferencesTopDivider;
      View cleaningPreferencesTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPreferencesTopDivider == null) {
        break missingId;
      }

      id = R.id.control;
      View control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }
      // Created right after the control view is found, before elementsContainer and
      // robotTitleSection are checked.
      MissionInitiationControlLayoutBinding binding_control = MissionInitiationControlLayoutBinding.bind(control);

      id = R.id.elementsContainer;
      LinearLayout elementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (elementsContainer == null) {
        break missingId;
      }

      id = R.id.robotTitleSection;
      RobotSectionTitleView robotTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (robotTitleSection == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even though
      // every child was found.
      return new FragmentMissionInitiationNonMappingBinding((LinearLayout) rootView,
          cleaningPreferencesBottomDivider, cleaningPreferencesSelectorContainer,
          cleaningPreferencesTopDivider, binding_control, elementsContainer, robotTitleSection);
    }
    // Resolves the ID to its full resource name, so the message names the view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
