/*
 * Binds the custom floor plan name list item. bind reuses its LinearLayout root as container and
 * finds the single customNameEditText child, and both inflate overloads produce the root and end
 * in bind.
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

import com.ixvetix.common.ui.view.CustomEditTextNoEmoji;
import com.ixvetix.home.R;

public final class ListItemNameFloorPlanCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not to a child found by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomEditTextNoEmoji customNameEditText;

  private ListItemNameFloorPlanCustomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull CustomEditTextNoEmoji customNameEditText) {
    this.rootView = rootView;
    this.container = container;
    this.customNameEditText = customNameEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNameFloorPlanCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNameFloorPlanCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since the inflater is told not to
    // attach and addView is then called on the parent directly.
    View root = inflater.inflate(R.layout.list_item_name_floor_plan_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNameFloorPlanCustomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast runs before id is given a value, so a root that is not a LinearLayout throws
      // ClassCastException, never the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.customNameEditText;
      CustomEditTextNoEmoji customNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (customNameEditText == null) {
        break missingId;
      }

      return new ListItemNameFloorPlanCustomBinding((LinearLayout) rootView, container,
          customNameEditText);
    }
    // The only way here is the failed customNameEditText lookup, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
