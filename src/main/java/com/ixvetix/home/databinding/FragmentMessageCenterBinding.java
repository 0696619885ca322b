/*
 * Binds the message center layout to typed references: a go-to-notifications button, a loading
 * progress bar, an empty-state layout and title, an opted-out layout and a notification list.
 * inflate inflates the layout without attaching, adds it to a parent only when asked, and passes
 * the root to bind. bind looks up six ids in field order and returns a new instance only if every
 * view is present. Otherwise it throws a NullPointerException naming the first absent id. All
 * references are final, and the RelativeLayout root is reached through getRoot.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * A view binding class for the fragment_message_center.xml file. This class is used for
 * easy access to UI components of the layout in the app layer.
 *
 */
public final class FragmentMessageCenterBinding implements ViewBinding {
  /**
   * The view bind was called with, cast to RelativeLayout only after all six children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ButtonComponent is a project class; a view of another type at this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final ButtonComponent goToNotifications;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * A nested RelativeLayout found by id, separate from the root even though both have the same
   * class.
   */
  @NonNull
  public final RelativeLayout notificationEmptyLayout;

  @NonNull
  public final CustomTextView notificationEmptyTitle;

  @NonNull
  public final LinearLayout notificationOptedOutLayout;

  /**
   * Bound as the bare RecyclerView; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView notificationRecyclerView;

  /**
   * Private; bind is the only caller and passes six children that have already been checked for
   * null.
   */
  private FragmentMessageCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonComponent goToNotifications, @NonNull ProgressBar loadingProgress,
      @NonNull RelativeLayout notificationEmptyLayout,
      @NonNull CustomTextView notificationEmptyTitle,
      @NonNull LinearLayout notificationOptedOutLayout,
      @NonNull RecyclerView notificationRecyclerView) {
    this.rootView = rootView;
    this.goToNotifications = goToNotifications;
    this.loadingProgress = loadingProgress;
    this.notificationEmptyLayout = notificationEmptyLayout;
    this.notificationEmptyTitle = notificationEmptyTitle;
    this.notificationOptedOutLayout = notificationOptedOutLayout;
    this.notificationRecyclerView = notificationRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached with default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root, which bind needs; parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCenterBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the missing view can be named on failure.
    int id;
    // The first null result breaks out at once, so the views after it are never looked up in that
    // call.
    missingId: {
      id = R.id.goToNotifications;
      ButtonComponent goToNotifications = ViewBindings.findChildViewById(rootView, id);
      if (goToNotifications == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.notificationEmptyLayout;
      RelativeLayout notificationEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmptyLayout == null) {
        break missingId;
      }

      id = R.id.notificationEmptyTitle;
      CustomTextView notificationEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmptyTitle == null) {
        break missingId;
      }

      id = R.id.notificationOptedOutLayout;
      LinearLayout notificationOptedOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationOptedOutLayout == null) {
        break missingId;
      }

      id = R.id.notificationRecyclerView;
      RecyclerView notificationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationRecyclerView == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException if the layout root is not a RelativeLayout,
      // even when all six children were found.
      return new FragmentMessageCenterBinding((RelativeLayout) rootView, goToNotifications,
          loadingProgress, notificationEmptyLayout, notificationEmptyTitle,
          notificationOptedOutLayout, notificationRecyclerView);
    }
    // For example, when notificationEmptyLayout and notificationRecyclerView are both missing, the
    // message names notificationEmptyLayout, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
