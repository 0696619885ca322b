/*
 * Binds the waypoint-selection layout under a ConstraintLayout root: a header bar, header text, a
 * close icon, a scroll view with a container for content blocks, a progress bar and an action
 * button. Instances come only from bind, reached directly or through either inflate overload.
 * Every field is resolved once there and then stays fixed. A failed lookup aborts construction
 * with an exception naming the missing id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentHomeMonitoringWaypointSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent actionButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * A LinearLayout, so children added here stack along the orientation set in the layout; the
   * binding only exposes it and adds nothing.
   */
  @NonNull
  public final LinearLayout contentBlockContainer;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollerView;

  /**
   * Private, so a binding cannot be built from arbitrary views; bind is the only path that calls
   * it.
   */
  private FragmentHomeMonitoringWaypointSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent actionButton, @NonNull ImageView closeButton,
      @NonNull LinearLayout contentBlockContainer, @NonNull LinearLayout headerBar,
      @NonNull CustomTextView headerText, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.contentBlockContainer = contentBlockContainer;
    this.headerBar = headerBar;
    this.headerText = headerText;
    this.progressBar = progressBar;
    this.scrollerView = scrollerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMonitoringWaypointSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMonitoringWaypointSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked, and requires parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_home_monitoring_waypoint_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMonitoringWaypointSelectionBinding bind(@NonNull View rootView) {
    // Tracks the id under test; when several views are missing, the message names the first in the
    // alphabetical order of the checks, e.g. headerText rather than progressBar if both are
    // absent.
    int id;
    missingId: {
      id = R.id.actionButton;
      // findChildViewById searches the subtrees under each direct child of the root, so views
      // nested at any depth are found, but the root itself never matches.
      ButtonComponent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentBlockContainer;
      LinearLayout contentBlockContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockContainer == null) {
        break missingId;
      }

      id = R.id.headerBar;
      LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.headerText;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollerView;
      NestedScrollView scrollerView = ViewBindings.findChildViewById(rootView, id);
      if (scrollerView == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout, or the cast throws.
      return new FragmentHomeMonitoringWaypointSelectionBinding((ConstraintLayout) rootView,
          actionButton, closeButton, contentBlockContainer, headerBar, headerText, progressBar,
          scrollerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
