/*
 * Binds a single text view for notification detail content inside a LinearLayout root. inflate
 * creates R.layout.layout_notification_details_content_text, and bind checks for that one child
 * before casting the root.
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

public final class LayoutNotificationDetailsContentTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only looked-up child. It must be a descendant of the root, because the root itself is not
   * searched.
   */
  @NonNull
  public final CustomTextView notificationContentText;

  private LayoutNotificationDetailsContentTextBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView notificationContentText) {
    this.rootView = rootView;
    this.notificationContentText = notificationContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationDetailsContentTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned detached and without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationDetailsContentTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at inflation. When attachToParent is true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_notification_details_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationDetailsContentTextBinding bind(@NonNull View rootView) {
    int id;
    // A missing notificationContentText throws NullPointerException naming
    // com.ixvetix.home:id/notificationContentText. A LinearLayout root is required by the cast
    // below.
    missingId: {
      id = R.id.notificationContentText;
      // A root that is not a ViewGroup has no children to search, so this returns null and the
      // text is reported missing.
      CustomTextView notificationContentText = ViewBindings.findChildViewById(rootView, id);
      if (notificationContentText == null) {
        break missingId;
      }

      // The cast runs only after the text is found, so a missing text is reported before a wrong
      // root type.
      return new LayoutNotificationDetailsContentTextBinding((LinearLayout) rootView,
          notificationContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
