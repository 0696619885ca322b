/*
 * Binds view_alert_icons, a RelativeLayout root with two TextViews, alertIcon and softUpdateIcon,
 * exposed as final fields. Callers either inflate the layout, which then goes through bind, or
 * call bind on a view they already hold. bind is the sole caller of the private constructor.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ViewAlertIconsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertIcon;

  @NonNull
  public final TextView softUpdateIcon;

  private ViewAlertIconsBinding(@NonNull RelativeLayout rootView, @NonNull TextView alertIcon,
      @NonNull TextView softUpdateIcon) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.softUpdateIcon = softUpdateIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_alert_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of that layout. Both ids are required, so a tree
   * lacking either one throws instead of returning a partial binding.
   */
  @NonNull
  public static ViewAlertIconsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.alertIcon;
      TextView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      // Reached only after alertIcon was found. Overwriting id here is what makes a missing
      // softUpdateIcon be reported under its own name.
      id = R.id.softUpdateIcon;
      TextView softUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (softUpdateIcon == null) {
        break missingId;
      }

      return new ViewAlertIconsBinding((RelativeLayout) rootView, alertIcon, softUpdateIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
