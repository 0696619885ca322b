/*
 * Gives typed access to the activity_enter_region_type layout, whose one required child is the
 * RecyclerView regionTypeList. inflate builds the tree and delegates to bind, which looks the list
 * up and throws if it is missing, so a returned binding always holds both the root and the list.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ActivityEnterRegionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView regionTypeList;

  private ActivityEnterRegionTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView regionTypeList) {
    this.rootView = rootView;
    this.regionTypeList = regionTypeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterRegionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterRegionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to it just when attachToParent is
    // true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_enter_region_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterRegionTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.regionTypeList;
      RecyclerView regionTypeList = ViewBindings.findChildViewById(rootView, id);
      if (regionTypeList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new ActivityEnterRegionTypeBinding((LinearLayout) rootView, regionTypeList);
    }
    // Reached only through the break above, with id still holding regionTypeList's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
