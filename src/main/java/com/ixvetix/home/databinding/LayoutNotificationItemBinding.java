/*
 * Binds the layout_notification_item views onto a parent that holds them: unlike the other
 * bindings, inflate adds the layout's content directly into the given parent and then binds the
 * parent itself. bind finds the bottom text, title, card wrapper and unread marker under whatever
 * view it is given, and getRoot returns that view, which after inflate is the caller's parent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class LayoutNotificationItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomTextView notificationBottomText;

  @NonNull
  public final CustomTextView notificationTitle;

  @NonNull
  public final CardView notificationWrapper;

  @NonNull
  public final ImageView unreadStateItem;

  private LayoutNotificationItemBinding(@NonNull View rootView,
      @NonNull CustomTextView notificationBottomText, @NonNull CustomTextView notificationTitle,
      @NonNull CardView notificationWrapper, @NonNull ImageView unreadStateItem) {
    this.rootView = rootView;
    this.notificationBottomText = notificationBottomText;
    this.notificationTitle = notificationTitle;
    this.notificationWrapper = notificationWrapper;
    this.unreadStateItem = unreadStateItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation with a NullPointerException whose message is the
    // argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the layout ends up inside
    // parent and bind must search parent rather than the returned view.
    inflater.inflate(R.layout.layout_notification_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNotificationItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first required view that is not found.
    int id;
    // Four lookups run in order and the first missing one sets the id reported. The root is kept
    // as a plain View with no cast, so any view type works as the root.
    missingId: {
      id = R.id.notificationBottomText;
      CustomTextView notificationBottomText = ViewBindings.findChildViewById(rootView, id);
      if (notificationBottomText == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      CustomTextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.notificationWrapper;
      CardView notificationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (notificationWrapper == null) {
        break missingId;
      }

      id = R.id.unreadStateItem;
      ImageView unreadStateItem = ViewBindings.findChildViewById(rootView, id);
      if (unreadStateItem == null) {
        break missingId;
      }

      return new LayoutNotificationItemBinding(rootView, notificationBottomText, notificationTitle,
          notificationWrapper, unreadStateItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
