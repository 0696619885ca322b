/*
 * Binds a floor name row whose root is a ConstraintLayout with a check mark image and a name text
 * view. The inflate overloads produce the row, optionally attached to a parent, and hand it to
 * bind; bind resolves both children by id, exposes the root as container, and throws with the
 * resource name of the first child it cannot find.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;

@SuppressWarnings("all")
public final class ListItemFloorNameStockBinding implements ViewBinding {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull

  public final ImageView checkMark;

  @NonNull

  public final ConstraintLayout container;

  @NonNull

  public final CustomTextView floorPlanName;

  private ListItemFloorNameStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkMark, @NonNull ConstraintLayout container,
      @NonNull CustomTextView floorPlanName) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.container = container;
    this.floorPlanName = floorPlanName;
  }

  @Override

  @NonNull

  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static ListItemFloorNameStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static ListItemFloorNameStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only and added to separately, so the returned
    // view is the row root.
    View root = inflater.inflate(R.layout.list_item_floor_name_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static ListItemFloorNameStockBinding bind(@NonNull View rootView) {

    // Lookups run checkMark first, then floorPlanName, so when both are missing the exception
    // names checkMark.
    int id;
    missingId: {
      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      // The root cast sits between the two lookups: a missing check mark is reported before a root
      // of the wrong type would raise ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.floorPlanName;
      CustomTextView floorPlanName = ViewBindings.findChildViewById(rootView, id);
      if (floorPlanName == null) {
        break missingId;
      }

      return new ListItemFloorNameStockBinding((ConstraintLayout) rootView, checkMark, container,
          floorPlanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
