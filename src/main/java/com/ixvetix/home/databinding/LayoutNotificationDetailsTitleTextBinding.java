/*
 * Binds the notification title: a LinearLayout root holding one CustomTextView found by id.
 * inflate creates R.layout.layout_notification_details_title_text, optionally attaches it to a
 * parent, and returns the result of bind.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class LayoutNotificationDetailsTitleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a descendant of the root with this id. The root itself is not searched, so a root
   * carrying the id does not count.
   */
  @NonNull
  public final CustomTextView notificationTitleText;

  private LayoutNotificationDetailsTitleTextBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView notificationTitleText) {
    this.rootView = rootView;
    this.notificationTitleText = notificationTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationDetailsTitleTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationDetailsTitleTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. A true attachToParent calls addView on it,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_notification_details_title_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationDetailsTitleTextBinding bind(@NonNull View rootView) {
    int id;
    // A missing title view throws NullPointerException naming
    // com.ixvetix.home:id/notificationTitleText. The root must be a LinearLayout for the cast.
    missingId: {
      id = R.id.notificationTitleText;
      CustomTextView notificationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleText == null) {
        break missingId;
      }

      // The root cast happens only after the title is found. When the title is missing, a wrong
      // root type is never reported.
      return new LayoutNotificationDetailsTitleTextBinding((LinearLayout) rootView,
          notificationTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
