/*
 * Binds the floor plan naming list item, whose root is a RelativeLayout holding a checkmark image
 * and a name text. bind looks up those two children by id and reuses the root as container, and
 * both inflate overloads end in bind.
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

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ListItemNameFloorPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkmark;

  /**
   * Set from the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CustomTextView floorPlanName;

  private ListItemNameFloorPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkmark, @NonNull RelativeLayout container,
      @NonNull CustomTextView floorPlanName) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.container = container;
    this.floorPlanName = floorPlanName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNameFloorPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is detached and left for the caller to add to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNameFloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_name_floor_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNameFloorPlanBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a wrong root type throws ClassCastException
      // after checkmark has already been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.floorPlanName;
      CustomTextView floorPlanName = ViewBindings.findChildViewById(rootView, id);
      if (floorPlanName == null) {
        break missingId;
      }

      return new ListItemNameFloorPlanBinding((RelativeLayout) rootView, checkmark, container,
          floorPlanName);
    }
    // A missing checkmark or floorPlanName leaves its id in id, and the resource name for that id
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
