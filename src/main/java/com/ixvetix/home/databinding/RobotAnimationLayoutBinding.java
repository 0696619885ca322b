/*
 * Binds the robot_animation_layout layout, a RelativeLayout root holding an icon container, a
 * green icon image and a trail view. bind first takes the root as robotAnimationContainer, then
 * looks up robotIcon, robotIconGreen and robotIconTrail in that order, throwing on the first one
 * missing. The container field and getRoot() refer to the same view.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class RobotAnimationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout robotAnimationContainer;

  @NonNull
  public final RelativeLayout robotIcon;

  @NonNull
  public final ImageView robotIconGreen;

  @NonNull
  public final View robotIconTrail;

  private RobotAnimationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout robotAnimationContainer, @NonNull RelativeLayout robotIcon,
      @NonNull ImageView robotIconGreen, @NonNull View robotIconTrail) {
    this.rootView = rootView;
    this.robotAnimationContainer = robotAnimationContainer;
    this.robotIcon = robotIcon;
    this.robotIconGreen = robotIconGreen;
    this.robotIconTrail = robotIconTrail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-appropriate layout params; attaching
    // happens only through the addView below.
    View root = inflater.inflate(R.layout.robot_animation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotAnimationLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The container is the root, cast before any id is assigned, so a wrong root type fails with
      // ClassCastException rather than a missing-view message.
      RelativeLayout robotAnimationContainer = (RelativeLayout) rootView;

      id = R.id.robotIcon;
      RelativeLayout robotIcon = ViewBindings.findChildViewById(rootView, id);
      if (robotIcon == null) {
        break missingId;
      }

      id = R.id.robotIconGreen;
      ImageView robotIconGreen = ViewBindings.findChildViewById(rootView, id);
      if (robotIconGreen == null) {
        break missingId;
      }

      id = R.id.robotIconTrail;
      // The trail is typed as a plain View, so a child of any view class with this ID satisfies
      // the lookup.
      View robotIconTrail = ViewBindings.findChildViewById(rootView, id);
      if (robotIconTrail == null) {
        break missingId;
      }

      return new RobotAnimationLayoutBinding((RelativeLayout) rootView, robotAnimationContainer,
          robotIcon, robotIconGreen, robotIconTrail);
    }
    // For example, if robotIcon and robotIconGreen are found but robotIconTrail is not, id is
    // R.id.robotIconTrail here and its full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
