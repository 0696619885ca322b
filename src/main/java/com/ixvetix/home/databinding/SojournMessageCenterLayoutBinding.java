/*
 * Gives typed, final references to the message-center layout's RelativeLayout root and eleven
 * child views. These cover the header, the notification list, the empty-state and opted-out
 * panels, and the loading spinner. Both inflate overloads inflate the layout and end in bind,
 * which looks up every child by ID in declaration order and builds an instance only when all
 * eleven are present. A missing child makes bind throw a NullPointerException carrying that view's
 * resource name, so any instance a caller holds has every field set. The private constructor is
 * reached only from bind.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class SojournMessageCenterLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonComponent goToNotifications;

  @NonNull
  public final CustomTextView goToNotificationsDesc;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final CustomTextView notificationEmptyDetails;

  @NonNull
  public final LinearLayout notificationEmptyLayout;

  @NonNull
  public final CustomTextView notificationEmptyTitle;

  @NonNull
  public final LinearLayout notificationOptedOutLayout;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  private SojournMessageCenterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonComponent goToNotifications, @NonNull CustomTextView goToNotificationsDesc,
      @NonNull ImageView headerIcon, @NonNull RelativeLayout headerLayout,
      @NonNull CustomTextView headerTitle, @NonNull ProgressBar loadingProgress,
      @NonNull CustomTextView notificationEmptyDetails,
      @NonNull LinearLayout notificationEmptyLayout,
      @NonNull CustomTextView notificationEmptyTitle,
      @NonNull LinearLayout notificationOptedOutLayout,
      @NonNull RecyclerView notificationRecyclerView) {
    this.rootView = rootView;
    this.goToNotifications = goToNotifications;
    this.goToNotificationsDesc = goToNotificationsDesc;
    this.headerIcon = headerIcon;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.loadingProgress = loadingProgress;
    this.notificationEmptyDetails = notificationEmptyDetails;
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
  public static SojournMessageCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams from a container and
    // nothing is attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SojournMessageCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams built for it, but attachToRoot stays
    // false because LayoutInflater would otherwise return the parent, and bind must receive the
    // layout's own RelativeLayout root.
    View root = inflater.inflate(R.layout.sojourn_message_center_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SojournMessageCenterLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Every lookup writes its ID into id before searching, so a break leaves id naming the failed
    // view: if goToNotifications and goToNotificationsDesc are found but headerIcon is not, id is
    // R.id.headerIcon at the break. Only the return inside the block skips the throw.
    missingId: {
      id = R.id.goToNotifications;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when no descendant has the ID; its generic result is cast to the declared type on
      // assignment, so a wrong widget type fails with ClassCastException rather than a break.
      ButtonComponent goToNotifications = ViewBindings.findChildViewById(rootView, id);
      if (goToNotifications == null) {
        break missingId;
      }

      id = R.id.goToNotificationsDesc;
      CustomTextView goToNotificationsDesc = ViewBindings.findChildViewById(rootView, id);
      if (goToNotificationsDesc == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      CustomTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.notificationEmptyDetails;
      CustomTextView notificationEmptyDetails = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmptyDetails == null) {
        break missingId;
      }

      id = R.id.notificationEmptyLayout;
      LinearLayout notificationEmptyLayout = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new SojournMessageCenterLayoutBinding((RelativeLayout) rootView, goToNotifications,
          goToNotificationsDesc, headerIcon, headerLayout, headerTitle, loadingProgress,
          notificationEmptyDetails, notificationEmptyLayout, notificationEmptyTitle,
          notificationOptedOutLayout, notificationRecyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
    // in id/headerIcon rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
