/*
 * Binds the floor-plan naming layout, exposing its single FrameLayout container alongside the
 * LinearLayout root so callers can place content into it. inflate inflates the layout and
 * delegates to bind, which is the only caller of the constructor.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

@SuppressWarnings("all")
public final class ActivityNameFloorPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout nameFloorPlanContainer;

  private ActivityNameFloorPlanBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout nameFloorPlanContainer) {
    this.rootView = rootView;
    this.nameFloorPlanContainer = nameFloorPlanContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNameFloorPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNameFloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only lends layout parameters. The later
    // addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_name_floor_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNameFloorPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the single required lookup. If it fails, id still holds this ID, and the code
      // after the block reports its resource name in a NullPointerException.
      id = R.id.nameFloorPlanContainer;
      FrameLayout nameFloorPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameFloorPlanContainer == null) {
        break missingId;
      }

      return new ActivityNameFloorPlanBinding((LinearLayout) rootView, nameFloorPlanContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
