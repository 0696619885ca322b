/*
 * Binds the mid-mission timeline layout, whose RelativeLayout root holds two FrameLayout
 * containers. inflate produces the tree and calls bind. bind finds both containers or throws
 * naming the first missing one. The holder only stores references and exposes the root through
 * getRoot.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class FragmentRobotMidmissionTimelineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout midMissionView;

  @NonNull
  public final FrameLayout timelineView;

  private FragmentRobotMidmissionTimelineBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout midMissionView, @NonNull FrameLayout timelineView) {
    this.rootView = rootView;
    this.midMissionView = midMissionView;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRobotMidmissionTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobotMidmissionTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_robot_midmission_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRobotMidmissionTimelineBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // midMissionView is searched first, so if both containers are missing the error names
    // midMissionView and the timelineView lookup never runs.
    missingId: {
      id = R.id.midMissionView;
      FrameLayout midMissionView = ViewBindings.findChildViewById(rootView, id);
      if (midMissionView == null) {
        break missingId;
      }

      id = R.id.timelineView;
      FrameLayout timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      // Both containers were found at this point. The cast requires the layout root to be a
      // RelativeLayout, and any other type throws ClassCastException.
      return new FragmentRobotMidmissionTimelineBinding((RelativeLayout) rootView, midMissionView,
          timelineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
