/*
 * Binds the layout_notification_details_toolbar view tree to typed fields: both inflate overloads
 * create the tree and hand its root to bind, which finds the back button and builds the holder.
 * The root RelativeLayout is also stored as detailsActionBar, so that field and getRoot return the
 * same object.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class LayoutNotificationDetailsToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout detailsActionBar;

  private LayoutNotificationDetailsToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull RelativeLayout detailsActionBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.detailsActionBar = detailsActionBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root rather than the
    // parent, and the parent only supplies layout params. Attaching is done by hand below, and
    // attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.layout_notification_details_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationDetailsToolbarBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The action bar is the root itself, not a child, and a root that is not a RelativeLayout
      // throws ClassCastException.
      RelativeLayout detailsActionBar = (RelativeLayout) rootView;

      return new LayoutNotificationDetailsToolbarBinding((RelativeLayout) rootView, backButton,
          detailsActionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
