/*
 * Holds the views of a floor-choice list item inside a ConstraintLayout root: two
 * AppCompatImageView icons, dropdownChevron and floorIcon, and a CustomTextView floorPlanName.
 * inflate loads the layout and calls bind, and bind can also wrap a view inflated elsewhere. bind
 * finds each child by id and returns only when all three are present.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ListItemChooseFloorToCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dropdownChevron;

  @NonNull
  public final AppCompatImageView floorIcon;

  @NonNull
  public final CustomTextView floorPlanName;

  private ListItemChooseFloorToCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dropdownChevron, @NonNull AppCompatImageView floorIcon,
      @NonNull CustomTextView floorPlanName) {
    this.rootView = rootView;
    this.dropdownChevron = dropdownChevron;
    this.floorIcon = floorIcon;
    this.floorPlanName = floorPlanName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChooseFloorToCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChooseFloorToCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while attaching is left to
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_choose_floor_to_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChooseFloorToCleanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and a null result carries id out of the block through the break.
    // So with dropdownChevron missing, the message names R.id.dropdownChevron and the remaining
    // lookups never run.
    missingId: {
      id = R.id.dropdownChevron;
      AppCompatImageView dropdownChevron = ViewBindings.findChildViewById(rootView, id);
      if (dropdownChevron == null) {
        break missingId;
      }

      id = R.id.floorIcon;
      AppCompatImageView floorIcon = ViewBindings.findChildViewById(rootView, id);
      if (floorIcon == null) {
        break missingId;
      }

      id = R.id.floorPlanName;
      CustomTextView floorPlanName = ViewBindings.findChildViewById(rootView, id);
      if (floorPlanName == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only after every child is found.
      return new ListItemChooseFloorToCleanBinding((ConstraintLayout) rootView,
          dropdownChevron, floorIcon, floorPlanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
