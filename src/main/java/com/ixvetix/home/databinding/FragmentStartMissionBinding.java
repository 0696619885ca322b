/*
 * Inflates or wraps the fragment_start_mission layout and exposes its root LinearLayoutCompat plus
 * seven required children as final, non-null fields. Both inflate overloads end in bind. bind
 * finds each child by id below the given root and builds a nested
 * MissionInitiationControlLayoutBinding for the control view. Only after every child is found does
 * it call the private constructor. A binding is therefore either fully populated or never created:
 * any absent child makes bind throw instead of returning.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.RobotSectionTitleView;
import com.ixvetix.home.R;

/**
 * Only bind calls the private constructor, and each field is assigned once there, so every field
 * points into the same view tree that getRoot() returns.
 */
public final class FragmentStartMissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds a nested binding built from the view with id control, not the view itself, so that
   * layout's own children are reached through this object.
   */
  @NonNull
  public final MissionInitiationControlLayoutBinding control;

  @NonNull
  public final NestedScrollView nestedScrollMissionConfigContainer;

  @NonNull
  public final ConstraintLayout rlHeaderContainer;

  @NonNull
  public final RobotSectionTitleView robotTitleSection;

  @NonNull
  public final RobotSectionTitleView robotTitleSectionSecondaryAsset;

  @NonNull
  public final ConstraintLayout startMissionContainer;

  @NonNull
  public final ConstraintLayout startTeamingMissionContainer;

  private FragmentStartMissionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MissionInitiationControlLayoutBinding control,
      @NonNull NestedScrollView nestedScrollMissionConfigContainer,
      @NonNull ConstraintLayout rlHeaderContainer, @NonNull RobotSectionTitleView robotTitleSection,
      @NonNull RobotSectionTitleView robotTitleSectionSecondaryAsset,
      @NonNull ConstraintLayout startMissionContainer,
      @NonNull ConstraintLayout startTeamingMissionContainer) {
    this.rootView = rootView;
    this.control = control;
    this.nestedScrollMissionConfigContainer = nestedScrollMissionConfigContainer;
    this.rlHeaderContainer = rlHeaderContainer;
    this.robotTitleSection = robotTitleSection;
    this.robotTitleSectionSecondaryAsset = robotTitleSectionSecondaryAsset;
    this.startMissionContainer = startMissionContainer;
    this.startTeamingMissionContainer = startTeamingMissionContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static FragmentStartMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater derive layout params from
    // the parent without adding the view. The add happens below only when asked, so passing true
    // with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_start_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartMissionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Labelled block: every break jumps straight to the throw after it, skipping the return, with
    // id still holding the id of the lookup that failed.
    missingId: {
      id = R.id.control;
      View control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }
      // The control view is wrapped right away, so its nested binding is built before the
      // remaining six lookups run.
      MissionInitiationControlLayoutBinding binding_control = MissionInitiationControlLayoutBinding.bind(control);

      id = R.id.nestedScrollMissionConfigContainer;
      NestedScrollView nestedScrollMissionConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollMissionConfigContainer == null) {
        break missingId;
      }

      id = R.id.rlHeaderContainer;
      ConstraintLayout rlHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      id = R.id.robotTitleSection;
      RobotSectionTitleView robotTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (robotTitleSection == null) {
        break missingId;
      }

      id = R.id.robotTitleSectionSecondaryAsset;
      RobotSectionTitleView robotTitleSectionSecondaryAsset = ViewBindings.findChildViewById(rootView, id);
      if (robotTitleSectionSecondaryAsset == null) {
        break missingId;
      }

      id = R.id.startMissionContainer;
      ConstraintLayout startMissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (startMissionContainer == null) {
        break missingId;
      }

      id = R.id.startTeamingMissionContainer;
      ConstraintLayout startTeamingMissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (startTeamingMissionContainer == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs only after all seven children are found. A root of
      // another type then fails with ClassCastException rather than with the missing-view error.
      return new FragmentStartMissionBinding((LinearLayoutCompat) rootView, binding_control,
          nestedScrollMissionConfigContainer, rlHeaderContainer, robotTitleSection,
          robotTitleSectionSecondaryAsset, startMissionContainer, startTeamingMissionContainer);
    }
    // Reached only through a break. For example, if control and nestedScrollMissionConfigContainer
    // are found but rlHeaderContainer is not, id is R.id.rlHeaderContainer and the message ends
    // with that id's full resource name, such as package:id/rlHeaderContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
