/*
 * Binds the native mission details layout, whose CoordinatorLayout root holds a container, a
 * layers button, a bottom sheet container and a heat-map toggle. The two inflate overloads feed
 * into bind. bind finds the four child views in order, builds the binding, and throws an exception
 * naming the first one missing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixvetix.home.R;

@SuppressWarnings("all")
public final class ActivityNativeMissionDetailsBinding implements ViewBinding {
  /**
   * This field is typed as CoordinatorLayout because bind casts the root to that class. Any other
   * root type throws ClassCastException during bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton layersButton;

  @NonNull
  public final FrameLayout missionDetailsBottomSheetContainer;

  @NonNull
  public final ToggleButton wifiHeatMapButton;

  private ActivityNativeMissionDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull FloatingActionButton layersButton,
      @NonNull FrameLayout missionDetailsBottomSheetContainer,
      @NonNull ToggleButton wifiHeatMapButton) {
    this.rootView = rootView;
    this.container = container;
    this.layersButton = layersButton;
    this.missionDetailsBottomSheetContainer = missionDetailsBottomSheetContainer;
    this.wifiHeatMapButton = wifiHeatMapButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNativeMissionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeMissionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation lets a given parent supply layout parameters. Attaching happens next
    // and only when requested, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_native_mission_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeMissionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failed view. For example, a
    // layout lacking wifiHeatMapButton passes three checks and is then reported by that ID's
    // resource name.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layersButton;
      FloatingActionButton layersButton = ViewBindings.findChildViewById(rootView, id);
      if (layersButton == null) {
        break missingId;
      }

      id = R.id.missionDetailsBottomSheetContainer;
      FrameLayout missionDetailsBottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (missionDetailsBottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.wifiHeatMapButton;
      ToggleButton wifiHeatMapButton = ViewBindings.findChildViewById(rootView, id);
      if (wifiHeatMapButton == null) {
        break missingId;
      }

      return new ActivityNativeMissionDetailsBinding((CoordinatorLayout) rootView, container,
          layersButton, missionDetailsBottomSheetContainer, wifiHeatMapButton);
    }
    // This resolves the failed numeric ID to its resource name, so the exception message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
