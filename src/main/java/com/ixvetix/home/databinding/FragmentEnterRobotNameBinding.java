/*
 * Binds the robot-name layout, whose LinearLayout root holds a single required CustomEditTextView.
 * inflate loads the layout, and bind checks that one view, throwing with its resource name when it
 * is absent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.home.R;

public final class FragmentEnterRobotNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditTextView robotName;

  private FragmentEnterRobotNameBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditTextView robotName) {
    this.rootView = rootView;
    this.robotName = robotName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterRobotNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterRobotNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the root is added to it just when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enter_robot_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterRobotNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.robotName;
      CustomEditTextView robotName = ViewBindings.findChildViewById(rootView, id);
      if (robotName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentEnterRobotNameBinding((LinearLayout) rootView, robotName);
    }
    // With only one lookup, id here can only be R.id.robotName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
