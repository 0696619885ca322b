/*
 * Wraps the robot type selection layout, whose root is a LinearLayout. inflate builds the tree,
 * bind finds six required children by ID, and the constructor stores them in final public fields.
 * The header title and icons are plain view fields here, with no nested header binding. bind
 * throws a NullPointerException naming the first of the six IDs it cannot find, in field order.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;
import com.ixvetix.home.component.ProvisioningInfoViewTemplate;

public final class ActivitySelectRobotTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up with the underscored ID header_title while the field uses camel case, so renaming
   * either side must keep that pairing.
   */
  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ImageView manageAccountIcon;

  @NonNull
  public final FrameLayout notificationContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A custom view type. A different class under the searchingView ID throws ClassCastException at
   * the assignment in bind.
   */
  @NonNull
  public final ProvisioningInfoViewTemplate searchingView;

  private ActivitySelectRobotTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView headerTitle, @NonNull ImageView helpIcon,
      @NonNull ImageView manageAccountIcon, @NonNull FrameLayout notificationContainer,
      @NonNull RecyclerView recyclerView, @NonNull ProvisioningInfoViewTemplate searchingView) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.helpIcon = helpIcon;
    this.manageAccountIcon = manageAccountIcon;
    this.notificationContainer = notificationContainer;
    this.recyclerView = recyclerView;
    this.searchingView = searchingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRobotTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRobotTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_select_robot_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRobotTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups break to the error path on the first null. For example, if notificationContainer
      // is absent, the three header views are found and the message names notificationContainer.
      id = R.id.header_title;
      CustomTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.manageAccountIcon;
      ImageView manageAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (manageAccountIcon == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      FrameLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchingView;
      ProvisioningInfoViewTemplate searchingView = ViewBindings.findChildViewById(rootView, id);
      if (searchingView == null) {
        break missingId;
      }

      // Cast to LinearLayout, the root type of this layout; a different root type throws
      // ClassCastException.
      return new ActivitySelectRobotTypeBinding((LinearLayout) rootView, headerTitle, helpIcon,
          manageAccountIcon, notificationContainer, recyclerView, searchingView);
    }
    // Names the failing ID through the resource table and throws, so no partial binding is ever
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
