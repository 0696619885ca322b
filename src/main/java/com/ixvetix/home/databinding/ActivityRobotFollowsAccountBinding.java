/*
 * Binds the activity_robot_follows_account layout, a ConstraintLayout root with one required
 * FrameLayout child. inflate produces the root and bind either wraps both or throws a
 * NullPointerException naming the missing child's id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ActivityRobotFollowsAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The FrameLayout found by id rfaFragmentContainer; bind fails if it is absent.
   */
  @NonNull
  public final FrameLayout rfaFragmentContainer;

  private ActivityRobotFollowsAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout rfaFragmentContainer) {
    this.rootView = rootView;
    this.rfaFragmentContainer = rfaFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobotFollowsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobotFollowsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the ConstraintLayout root, not parent.
    View root = inflater.inflate(R.layout.activity_robot_follows_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobotFollowsAccountBinding bind(@NonNull View rootView) {
    // On a missing view, id names it for the exception below.
    int id;
    // With a single lookup, id is assigned only in the failure branch. That is enough because the
    // throw below is reached only through that break.
    missingId: {
      FrameLayout rfaFragmentContainer = ViewBindings.findChildViewById(rootView,
          R.id.rfaFragmentContainer);
      if (rfaFragmentContainer == null) {
        id = R.id.rfaFragmentContainer;
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityRobotFollowsAccountBinding((ConstraintLayout) rootView,
          rfaFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
