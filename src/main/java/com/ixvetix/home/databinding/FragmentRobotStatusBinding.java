/*
 * Holds references to the robot status layout: image layers, two FrameLayout containers and the
 * RelativeLayout root. bind resolves the children by id in order and throws on the first missing
 * one. mainContainer is the root itself rather than a found child, so it and getRoot return the
 * same object. Callers should treat the two as aliases when changing the root.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class FragmentRobotStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout animationContainer;

  @NonNull
  public final ImageView backgroundAnimation;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView foregroundAnimation;

  @NonNull
  public final ImageView foregroundImage;

  /**
   * Refers to the same RelativeLayout instance as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final FrameLayout robotStatusCard;

  private FragmentRobotStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout animationContainer, @NonNull ImageView backgroundAnimation,
      @NonNull ImageView backgroundImage, @NonNull ImageView foregroundAnimation,
      @NonNull ImageView foregroundImage, @NonNull RelativeLayout mainContainer,
      @NonNull FrameLayout robotStatusCard) {
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.backgroundAnimation = backgroundAnimation;
    this.backgroundImage = backgroundImage;
    this.foregroundAnimation = foregroundAnimation;
    this.foregroundImage = foregroundImage;
    this.mainContainer = mainContainer;
    this.robotStatusCard = robotStatusCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRobotStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobotStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only on request. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_robot_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRobotStatusBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and each assigns id first. If backgroundImage is the first
    // missing view, id is R.id.backgroundImage at the break and later views are not searched.
    missingId: {
      id = R.id.animationContainer;
      FrameLayout animationContainer = ViewBindings.findChildViewById(rootView, id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.backgroundAnimation;
      ImageView backgroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAnimation == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.foregroundAnimation;
      ImageView foregroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (foregroundAnimation == null) {
        break missingId;
      }

      id = R.id.foregroundImage;
      ImageView foregroundImage = ViewBindings.findChildViewById(rootView, id);
      if (foregroundImage == null) {
        break missingId;
      }

      // No lookup is done here because the child search only looks below the root, so the root's
      // own id would never be found. The root is cast directly instead, and id is left unchanged,
      // so this step cannot trigger the error path.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.robotStatusCard;
      FrameLayout robotStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (robotStatusCard == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as mainContainer. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentRobotStatusBinding((RelativeLayout) rootView, animationContainer,
          backgroundAnimation, backgroundImage, foregroundAnimation, foregroundImage, mainContainer,
          robotStatusCard);
    }
    // This runs only after a break, so id holds the view that is missing, such as robotStatusCard,
    // and never mainContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
