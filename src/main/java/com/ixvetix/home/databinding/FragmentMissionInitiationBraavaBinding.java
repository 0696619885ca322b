/*
 * Wraps an inflated layout rooted in a LinearLayout and keeps six of its views as final typed
 * fields. The inflate overloads only create the view tree and then hand it to bind. bind checks
 * the required IDs in a set order, nests the control area in a
 * MissionInitiationControlLayoutBinding and, on the first ID missing, throws a
 * NullPointerException carrying that ID's resource name. The fields are all assigned once in the
 * constructor and point into that single tree.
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

public final class FragmentMissionInitiationBraavaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cleaningPreferencesBottomDivider;

  @NonNull
  public final FrameLayout cleaningPreferencesSelectorContainer;

  @NonNull
  public final View cleaningPreferencesTopDivider;

  /**
   * Holds a binding built from the view with ID control, so that area's children are reached
   * through it instead of being looked up again.
   */
  @NonNull
  public final MissionInitiationControlLayoutBinding control;

  @NonNull
  public final LinearLayout elementsContainer;

  @NonNull
  public final RobotSectionTitleView robotTitleSection;

  /**
   * Only bind calls this, and only after every argument has been found, which is what makes the
   * NonNull fields hold.
   */
  private FragmentMissionInitiationBraavaBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMissionInitiationBraavaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false and then calling addView keeps layout parameters from the
   * parent while letting bind run on the root. With attachToParent true and a null parent, the
   * call fails at addView.
   */
  @NonNull
  public static FragmentMissionInitiationBraavaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mission_initiation_braava, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionInitiationBraavaBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so on a break it names the missing view. For example, if
    // cleaningPreferencesTopDivider is absent, the first two lookups pass and id is left at
    // R.id.cleaningPreferencesTopDivider.
    int id;
    // Every failed lookup breaks out to the exception below; reaching the end of the block returns
    // the finished binding.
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
      // Built right after the control view is found, before the last two lookups.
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

      // The cast to LinearLayout throws ClassCastException for a root of another type, after all
      // lookups have passed.
      return new FragmentMissionInitiationBraavaBinding((LinearLayout) rootView,
          cleaningPreferencesBottomDivider, cleaningPreferencesSelectorContainer,
          cleaningPreferencesTopDivider, binding_control, elementsContainer, robotTitleSection);
    }
    // Converts the ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
