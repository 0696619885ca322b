/*
 * Binds the notification details layout: a sticky call-to-action button, a title bar, and nested
 * details wrapper and container layouts under a LinearLayout root. The inflate overloads feed into
 * bind. bind resolves the four looked-up views, reuses the root for the container field, and
 * throws an exception naming the first missing view.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.BottomStickyButton;
import com.ixvetix.home.R;

@SuppressWarnings("all")
public final class ActivityNotificationDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomStickyButton callToActionButton;

  /**
   * This is the same object as the root returned by getRoot; bind assigns it from rootView without
   * a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout notificationDetailsContainer;

  @NonNull
  public final LinearLayout notificationDetailsWrapper;

  @NonNull
  public final FrameLayout titleBar;

  private ActivityNotificationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull BottomStickyButton callToActionButton, @NonNull LinearLayout container,
      @NonNull LinearLayout notificationDetailsContainer,
      @NonNull LinearLayout notificationDetailsWrapper, @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.callToActionButton = callToActionButton;
    this.container = container;
    this.notificationDetailsContainer = notificationDetailsContainer;
    this.notificationDetailsWrapper = notificationDetailsWrapper;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so a given parent only supplies layout parameters.
    // The addView step that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break out of this block leaves it on the first view
    // not found. The code below the block names that view in the exception.
    missingId: {
      id = R.id.callToActionButton;
      BottomStickyButton callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      // This value is taken from the root itself rather than searched for, so it has no null check
      // and id is left unchanged. A root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.notificationDetailsContainer;
      LinearLayout notificationDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsContainer == null) {
        break missingId;
      }

      id = R.id.notificationDetailsWrapper;
      LinearLayout notificationDetailsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsWrapper == null) {
        break missingId;
      }

      id = R.id.titleBar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityNotificationDetailsBinding((LinearLayout) rootView, callToActionButton,
          container, notificationDetailsContainer, notificationDetailsWrapper, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
