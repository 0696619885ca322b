/*
 * Binds the bottom sheet layout differently from a stand-alone layout: its views are inflated
 * straight into a caller-supplied parent, and that parent becomes the binding root. bind then
 * finds the container and the touchOutside view among the parent's descendants. It throws a
 * NullPointerException naming the first one missing.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.RoundedCornerFrameLayout;

public final class LayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedCornerFrameLayout bottomSheetLayoutContainer;

  @NonNull
  public final View touchOutside;

  private LayoutBottomSheetBinding(@NonNull View rootView,
      @NonNull RoundedCornerFrameLayout bottomSheetLayoutContainer, @NonNull View touchOutside) {
    this.rootView = rootView;
    this.bottomSheetLayoutContainer = bottomSheetLayoutContainer;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views are added to it and it is the view that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. So parent, not the inflated
    // layout, is passed to bind and stored as rootView.
    inflater.inflate(R.layout.layout_bottom_sheet, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomSheetLayoutContainer;
      RoundedCornerFrameLayout bottomSheetLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayoutContainer == null) {
        break missingId;
      }

      id = R.id.touchOutside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      return new LayoutBottomSheetBinding(rootView, bottomSheetLayoutContainer, touchOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
