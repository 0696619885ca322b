/*
 * Wraps the floor plan header list item, a LinearLayout root with a single CustomTextView
 * inProgressHeader. inflate loads the layout and passes the root to bind. bind looks up the header
 * text by id and throws a NullPointerException naming R.id.inProgressHeader if the layout lacks
 * it.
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

public final class ListItemFloorPlanHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView inProgressHeader;

  private ListItemFloorPlanHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView inProgressHeader) {
    this.rootView = rootView;
    this.inProgressHeader = inProgressHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFloorPlanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFloorPlanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching, when requested, is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_floor_plan_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFloorPlanHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, any break from this block means inProgressHeader was not found.
    missingId: {
      id = R.id.inProgressHeader;
      CustomTextView inProgressHeader = ViewBindings.findChildViewById(rootView, id);
      if (inProgressHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds.
      return new ListItemFloorPlanHeaderBinding((LinearLayout) rootView, inProgressHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
