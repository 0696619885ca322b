/*
 * Wraps the activity_floor_plan layout, whose root FrameLayout is also the fragment container, so
 * no child lookup is needed.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.home.R;

public final class ActivityFloorPlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout floorListFragmentContainer;

  private ActivityFloorPlanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout floorListFragmentContainer) {
    this.rootView = rootView;
    this.floorListFragmentContainer = floorListFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloorPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; the root joins it solely when attachToParent is true, which
    // fails with a null parent.
    View root = inflater.inflate(R.layout.activity_floor_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloorPlanBinding bind(@NonNull View rootView) {
    // bind checks for a null root explicitly, since it has no lookups that would otherwise fail
    // with a missing-view message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so floorListFragmentContainer and getRoot refer to the
    // same object. A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout floorListFragmentContainer = (FrameLayout) rootView;

    return new ActivityFloorPlanBinding((FrameLayout) rootView, floorListFragmentContainer);
  }
}
