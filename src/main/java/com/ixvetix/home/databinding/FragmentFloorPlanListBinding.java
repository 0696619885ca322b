/*
 * Binds the fragment_floor_plan_list layout, whose ConstraintLayout root doubles as the list
 * container. bind casts the root for containerFloorPlanList, then looks up the
 * EmptySupportedRecyclerView and the ProgressBar by id. It throws a NullPointerException naming
 * the first child it cannot find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.EmptySupportedRecyclerView;
import com.ixvetix.home.R;

public final class FragmentFloorPlanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, so getRoot() and containerFloorPlanList always return one
   * view.
   */
  @NonNull
  public final ConstraintLayout containerFloorPlanList;

  @NonNull
  public final EmptySupportedRecyclerView floorPlanList;

  @NonNull
  public final ProgressBar progressIndicator;

  private FragmentFloorPlanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerFloorPlanList,
      @NonNull EmptySupportedRecyclerView floorPlanList, @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.containerFloorPlanList = containerFloorPlanList;
    this.floorPlanList = floorPlanList;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFloorPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added to it with addView after
   * inflation.
   */
  @NonNull
  public static FragmentFloorPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_floor_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The container is taken by casting rather than looked up, because findChildViewById searches
   * only below rootView. The cast runs before any lookup, so a non-ConstraintLayout root throws
   * ClassCastException even when both children are present.
   */
  @NonNull
  public static FragmentFloorPlanListBinding bind(@NonNull View rootView) {
    // The root view is itself the floor plan list container.
    ConstraintLayout containerFloorPlanList = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // E.g. if floorPlanList is found but progressIndicator is not, id ends as
      // R.id.progressIndicator and the message names that view.
      id = R.id.floorPlanList;
      EmptySupportedRecyclerView floorPlanList = ViewBindings.findChildViewById(rootView, id);
      if (floorPlanList == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the container, so both fields share
      // one instance.
      return new FragmentFloorPlanListBinding((ConstraintLayout) rootView, containerFloorPlanList,
          floorPlanList, progressIndicator);
    }
    // The resource name of the last id tried is the missing view, because id is set just before
    // each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
