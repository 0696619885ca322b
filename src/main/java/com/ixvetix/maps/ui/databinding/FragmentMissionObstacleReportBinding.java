/*
 * Holds typed references to the views of the fragment_mission_obstacle_report layout, whose root
 * must be a LinearLayout. The inflate methods build the tree and pass its root to bind. bind finds
 * the primary action button and its container, a divider, a loading indicator, the obstacles list
 * and two status texts in a fixed order. It also takes obstaclesReportContainer from the root
 * itself. Only a complete set reaches the private constructor; the first missing view raises a
 * NullPointerException naming its id.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;

public final class FragmentMissionObstacleReportBinding implements ViewBinding {
  /**
   * The layout root; obstaclesReportContainer refers to this same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonComponent buttonPrimaryAction;

  @NonNull
  public final FrameLayout containerButtonPrimaryAction;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView obstaclesList;

  /**
   * The same object as rootView, since the layout root carries this id; bind fills it by casting
   * the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout obstaclesReportContainer;

  @NonNull
  public final CustomTextView status;

  @NonNull
  public final CustomTextView statusDetails;

  /**
   * Private, so bind is the only way to build a binding, and it passes the same root as both
   * rootView and obstaclesReportContainer.
   */
  private FragmentMissionObstacleReportBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonComponent buttonPrimaryAction,
      @NonNull FrameLayout containerButtonPrimaryAction, @NonNull View divider,
      @NonNull ProgressBar loadingIndicator, @NonNull RecyclerView obstaclesList,
      @NonNull LinearLayout obstaclesReportContainer, @NonNull CustomTextView status,
      @NonNull CustomTextView statusDetails) {
    this.rootView = rootView;
    this.buttonPrimaryAction = buttonPrimaryAction;
    this.containerButtonPrimaryAction = containerButtonPrimaryAction;
    this.divider = divider;
    this.loadingIndicator = loadingIndicator;
    this.obstaclesList = obstaclesList;
    this.obstaclesReportContainer = obstaclesReportContainer;
    this.status = status;
    this.statusDetails = statusDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionObstacleReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and takes no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionObstacleReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind; the optional parent
    // only supplies layout parameters. The manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mission_obstacle_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionObstacleReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // A failed check breaks out here to the error report, which uses whatever id was assigned
    // last.
    missingId: {
      id = R.id.buttonPrimaryAction;
      ButtonComponent buttonPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.containerButtonPrimaryAction;
      FrameLayout containerButtonPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (containerButtonPrimaryAction == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.obstaclesList;
      RecyclerView obstaclesList = ViewBindings.findChildViewById(rootView, id);
      if (obstaclesList == null) {
        break missingId;
      }

      // The root is the container itself, so it is cast, not looked up; findChildViewById would
      // not match rootView. A root that is not a LinearLayout fails here with a
      // ClassCastException.
      LinearLayout obstaclesReportContainer = (LinearLayout) rootView;

      id = R.id.status;
      CustomTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusDetails;
      CustomTextView statusDetails = ViewBindings.findChildViewById(rootView, id);
      if (statusDetails == null) {
        break missingId;
      }

      // All seven child lookups succeeded; the binding is built only on this path.
      return new FragmentMissionObstacleReportBinding((LinearLayout) rootView, buttonPrimaryAction,
          containerButtonPrimaryAction, divider, loadingIndicator, obstaclesList,
          obstaclesReportContainer, status, statusDetails);
    }
    // For example, if obstaclesList is missing, the lookups before it have succeeded, id holds
    // R.id.obstaclesList, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
