/*
 * Wraps the notification_view layout so callers get its root as a typed LinearLayout. Both inflate
 * overloads end in bind, which looks up no children and exposes the root under two fields that
 * hold the same object.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.home.R;

public final class NotificationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationLinearLayout;

  private NotificationViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationLinearLayout) {
    this.rootView = rootView;
    this.notificationLinearLayout = notificationLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params
    // without adding the view. Adding happens below only when asked, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the notification container itself, so notificationLinearLayout and
    // getRoot() return the same view. A root that is not a LinearLayout fails here with
    // ClassCastException.
    LinearLayout notificationLinearLayout = (LinearLayout) rootView;

    return new NotificationViewBinding((LinearLayout) rootView, notificationLinearLayout);
  }
}
