/*
 * Binds the ToastRobotSwUpdateRequested toast layout: a RelativeLayout root with one required
 * ImageView, icon. inflate hands the root to bind, which finds icon by ID or throws a
 * NullPointerException carrying that ID's resource name.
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

public final class ToastRobotSwUpdateRequestedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  private ToastRobotSwUpdateRequestedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastRobotSwUpdateRequestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastRobotSwUpdateRequestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's RelativeLayout root for bind; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.toast_robot_sw_update_requested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastRobotSwUpdateRequestedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.icon;
      // R.id.icon is read as an ImageView here while ToastWithIconBinding reads the same ID as a
      // TextView; each lookup is scoped to its own root, so each layout only needs the matching
      // widget type.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ToastRobotSwUpdateRequestedBinding((RelativeLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
