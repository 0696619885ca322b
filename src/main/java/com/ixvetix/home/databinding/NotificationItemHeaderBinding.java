package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * ViewBinding implementation.
 */
public final class NotificationItemHeaderBinding implements ViewBinding {
  /**
   * Root of the header row. rightActionWrapper below is a separate RelativeLayout nested inside
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton declineImageButton;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final CustomTextView notificationTimeStamp;

  @NonNull
  public final CustomTextView notificationType;

  @NonNull
  public final RelativeLayout rightActionWrapper;

  /**
   * Private, so bind() is the only caller and every argument is a found, non-null child.
   */
  private NotificationItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton declineImageButton, @NonNull ImageView notificationIcon,
      @NonNull CustomTextView notificationTimeStamp, @NonNull CustomTextView notificationType,
      @NonNull RelativeLayout rightActionWrapper) {
    this.rootView = rootView;
    this.declineImageButton = declineImageButton;
    this.notificationIcon = notificationIcon;
    this.notificationTimeStamp = notificationTimeStamp;
    this.notificationType = notificationType;
    this.rightActionWrapper = rightActionWrapper;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static NotificationItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group with which the inflated view will be associated through {@link
   *     LayoutInflater.inflate}.
   * @param attachToParent Is the supplied parent not null to connect the view with the parent.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static NotificationItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. The parent only resolves the root's layout params.
    View root = inflater.inflate(R.layout.notification_item_header, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierarchy to a new instance of a ViewBinding.
   * 
   * @param rootView The root element of the view hierarchy.
   * @return A new instance of the ViewBinding associated with the given view hierarchy.
   */
  @NonNull
  public static NotificationItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error names the first missing view. For example, if
    // both the icon and the timestamp are absent, notificationIcon is named.
    missingId: {
      id = R.id.declineImageButton;
      // A view with this id but a different class throws ClassCastException here instead of the
      // missing-view error.
      ImageButton declineImageButton = ViewBindings.findChildViewById(rootView, id);
      if (declineImageButton == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notificationTimeStamp;
      CustomTextView notificationTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (notificationTimeStamp == null) {
        break missingId;
      }

      id = R.id.notificationType;
      CustomTextView notificationType = ViewBindings.findChildViewById(rootView, id);
      if (notificationType == null) {
        break missingId;
      }

      id = R.id.rightActionWrapper;
      // The wrapper must itself carry this id. Finding only its children does not satisfy the
      // lookup.
      RelativeLayout rightActionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rightActionWrapper == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five children are found. A different root type
      // throws ClassCastException.
      return new NotificationItemHeaderBinding((RelativeLayout) rootView, declineImageButton,
          notificationIcon, notificationTimeStamp, notificationType, rightActionWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
