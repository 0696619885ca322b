/*
 * Wraps a layout rooted in a ConstraintLayout and exposes its views as typed final fields, plus a
 * nested binding for the control area. Both inflate overloads end in bind. bind looks up the
 * required IDs in a fixed order, keeps the ID of the first one it cannot find, and turns that ID
 * into the exception message. Unlike the LinearLayout-rooted variants, it also exposes a fragment
 * container, a NestedScrollView, the ConstraintLayout helpers barrier and guideline, and an
 * elementsContainer typed as FrameLayout.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.RobotSectionTitleView;
import com.ixvetix.home.R;

public final class FragmentMissionInitiationMappingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helper views. They must still exist under these
   * IDs, or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FragmentContainerView chooseRegionFragment;

  @NonNull
  public final View cleaningPreferencesBottomDivider;

  @NonNull
  public final FrameLayout cleaningPreferencesSelectorContainer;

  @NonNull
  public final View cleaningPreferencesTopDivider;

  /**
   * Nested binding that bind builds from the view with ID control.
   */
  @NonNull
  public final MissionInitiationControlLayoutBinding control;

  /**
   * Typed FrameLayout here, whereas the LinearLayout-rooted variants use LinearLayout. Code shared
   * across those bindings therefore cannot treat this field as one type.
   */
  @NonNull
  public final FrameLayout elementsContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NestedScrollView mappingContent;

  /**
   * This is the root itself, not a looked-up child. bind assigns it straight from rootView, so it
   * is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RobotSectionTitleView robotTitleSection;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private FragmentMissionInitiationMappingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull FragmentContainerView chooseRegionFragment,
      @NonNull View cleaningPreferencesBottomDivider,
      @NonNull FrameLayout cleaningPreferencesSelectorContainer,
      @NonNull View cleaningPreferencesTopDivider,
      @NonNull MissionInitiationControlLayoutBinding control,
      @NonNull FrameLayout elementsContainer, @NonNull Guideline guideline,
      @NonNull NestedScrollView mappingContent, @NonNull ConstraintLayout parent,
      @NonNull RobotSectionTitleView robotTitleSection) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.chooseRegionFragment = chooseRegionFragment;
    this.cleaningPreferencesBottomDivider = cleaningPreferencesBottomDivider;
    this.cleaningPreferencesSelectorContainer = cleaningPreferencesSelectorContainer;
    this.cleaningPreferencesTopDivider = cleaningPreferencesTopDivider;
    this.control = control;
    this.elementsContainer = elementsContainer;
    this.guideline = guideline;
    this.mappingContent = mappingContent;
    this.parent = parent;
    this.robotTitleSection = robotTitleSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionInitiationMappingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionInitiationMappingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; addView attaches it, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mission_initiation_mapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionInitiationMappingBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the catch-all below can name the missing view. For example, if
    // only mappingContent is absent, the eight lookups before it pass and id ends as
    // R.id.mappingContent.
    int id;
    // Any failed lookup breaks here to the exception; falling through reaches the return with
    // every field found.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.chooseRegionFragment;
      FragmentContainerView chooseRegionFragment = ViewBindings.findChildViewById(rootView, id);
      if (chooseRegionFragment == null) {
        break missingId;
      }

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
      // Built as soon as the control view is found, ahead of the remaining lookups.
      MissionInitiationControlLayoutBinding binding_control = MissionInitiationControlLayoutBinding.bind(control);

      id = R.id.elementsContainer;
      FrameLayout elementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (elementsContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.mappingContent;
      NestedScrollView mappingContent = ViewBindings.findChildViewById(rootView, id);
      if (mappingContent == null) {
        break missingId;
      }

      // This step has no lookup and no null check. It runs before the robotTitleSection lookup, so
      // a root that is not a ConstraintLayout throws ClassCastException here, even if
      // robotTitleSection is also missing.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.robotTitleSection;
      RobotSectionTitleView robotTitleSection = ViewBindings.findChildViewById(rootView, id);
      if (robotTitleSection == null) {
        break missingId;
      }

      return new FragmentMissionInitiationMappingBinding((ConstraintLayout) rootView, barrier,
          chooseRegionFragment, cleaningPreferencesBottomDivider,
          cleaningPreferencesSelectorContainer, cleaningPreferencesTopDivider, binding_control,
          elementsContainer, guideline, mappingContent, parent, robotTitleSection);
    }
    // Gives the full package:type/entry name of the missing ID instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
