/*
 * Holds typed references to the mission details screen: animation playback controls, a seek bar,
 * map and details containers, a selected-device card, and a nested header binding. bind resolves
 * every reference in a fixed order and constructs the instance. The inflate overloads inflate the
 * layout and then delegate to bind. Any missing required view stops binding and raises an
 * exception naming that view.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

@SuppressWarnings("all")
public final class ActivityMissionDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this view. mainContainer is the same object, since bind assigns both from
   * rootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout animationControlsLayout;

  /**
   * This is a nested binding for the included header layout rather than a raw view, so the
   * header's own child references are reached through it.
   */
  @NonNull
  public final MissionHistoryDetailsHeaderBinding headerInclude;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final CoordinatorLayout mapCoordinator;

  @NonNull
  public final AppCompatSeekBar missionAnimationSeekBar;

  @NonNull
  public final FrameLayout missionDetailsContainer;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ButtonComponent rateMapButton;

  @NonNull
  public final FloatingActionButton recenterMapButton;

  @NonNull
  public final ConstraintLayout selectedDevice;

  @NonNull
  public final CardView selectedDeviceCardView;

  @NonNull
  public final TextView selectedDeviceDetailTextView;

  @NonNull
  public final TextView selectedDeviceNameTextView;

  @NonNull
  public final ToggleButton showLocalizedDevicesToggle;

  /**
   * Only bind calls this constructor, after every reference has been resolved and checked.
   */
  private ActivityMissionDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout animationControlsLayout,
      @NonNull MissionHistoryDetailsHeaderBinding headerInclude, @NonNull ImageView imageView3,
      @NonNull ProgressBar loading, @NonNull RelativeLayout mainContainer,
      @NonNull CoordinatorLayout mapCoordinator,
      @NonNull AppCompatSeekBar missionAnimationSeekBar,
      @NonNull FrameLayout missionDetailsContainer, @NonNull ImageButton pauseButton,
      @NonNull ImageButton playButton, @NonNull ButtonComponent rateMapButton,
      @NonNull FloatingActionButton recenterMapButton,
      @NonNull ConstraintLayout selectedDevice, @NonNull CardView selectedDeviceCardView,
      @NonNull TextView selectedDeviceDetailTextView,
      @NonNull TextView selectedDeviceNameTextView,
      @NonNull ToggleButton showLocalizedDevicesToggle) {
    this.rootView = rootView;
    this.animationControlsLayout = animationControlsLayout;
    this.headerInclude = headerInclude;
    this.imageView3 = imageView3;
    this.loading = loading;
    this.mainContainer = mainContainer;
    this.mapCoordinator = mapCoordinator;
    this.missionAnimationSeekBar = missionAnimationSeekBar;
    this.missionDetailsContainer = missionDetailsContainer;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.rateMapButton = rateMapButton;
    this.recenterMapButton = recenterMapButton;
    this.selectedDevice = selectedDevice;
    this.selectedDeviceCardView = selectedDeviceCardView;
    this.selectedDeviceDetailTextView = selectedDeviceDetailTextView;
    this.selectedDeviceNameTextView = selectedDeviceNameTextView;
    this.showLocalizedDevicesToggle = showLocalizedDevicesToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form has no parent, so the root gets no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Adding the view to it happens
    // in the next step, which needs a non-null parent when attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_mission_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and each writes its ID to id first, so a break out of this
    // block leaves id holding the first view not found. The code after the block turns that ID
    // into its resource name for the error message.
    missingId: {
      id = R.id.animationControlsLayout;
      LinearLayout animationControlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationControlsLayout == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      // This view is found as a plain View, then passed to MissionHistoryDetailsHeaderBinding.bind
      // to build the nested binding stored in headerInclude.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      MissionHistoryDetailsHeaderBinding binding_headerInclude = MissionHistoryDetailsHeaderBinding.bind(headerInclude);

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // This field is not looked up; the root itself fills it, so no null check is needed. A root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.mapCoordinator;
      CoordinatorLayout mapCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (mapCoordinator == null) {
        break missingId;
      }

      id = R.id.missionAnimationSeekBar;
      AppCompatSeekBar missionAnimationSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (missionAnimationSeekBar == null) {
        break missingId;
      }

      id = R.id.mission_details_container;
      FrameLayout missionDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (missionDetailsContainer == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      ImageButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.rateMapButton;
      ButtonComponent rateMapButton = ViewBindings.findChildViewById(rootView, id);
      if (rateMapButton == null) {
        break missingId;
      }

      id = R.id.recenterMapButton;
      FloatingActionButton recenterMapButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterMapButton == null) {
        break missingId;
      }

      id = R.id.selectedDevice;
      ConstraintLayout selectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (selectedDevice == null) {
        break missingId;
      }

      id = R.id.selectedDeviceCardView;
      CardView selectedDeviceCardView = ViewBindings.findChildViewById(rootView, id);
      if (selectedDeviceCardView == null) {
        break missingId;
      }

      id = R.id.selectedDeviceDetailTextView;
      TextView selectedDeviceDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedDeviceDetailTextView == null) {
        break missingId;
      }

      id = R.id.selectedDeviceNameTextView;
      TextView selectedDeviceNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedDeviceNameTextView == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all sixteen looked-up
      // views were found.
      id = R.id.showLocalizedDevicesToggle;
      ToggleButton showLocalizedDevicesToggle = ViewBindings.findChildViewById(rootView, id);
      if (showLocalizedDevicesToggle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, giving the same object already held
      // as mainContainer.
      return new ActivityMissionDetailsBinding((RelativeLayout) rootView,
          animationControlsLayout, binding_headerInclude, imageView3, loading, mainContainer,
          mapCoordinator, missionAnimationSeekBar, missionDetailsContainer, pauseButton,
          playButton, rateMapButton, recenterMapButton, selectedDevice, selectedDeviceCardView,
          selectedDeviceDetailTextView, selectedDeviceNameTextView, showLocalizedDevicesToggle);
    }
    // getResourceName resolves the failed numeric ID to its resource name, so the
    // NullPointerException message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
