/*
 * Binds the region-choice list item: a CheckBox and a CustomTextView regionName inside a
 * RelativeLayout root, which is also exposed as regionChoiceContainer. Both inflate overloads end
 * in bind, which finds the two children by id and casts the root, throwing if a child is missing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ListItemChooseRegionToCleanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox regionCheckBox;

  @NonNull
  public final RelativeLayout regionChoiceContainer;

  @NonNull
  public final CustomTextView regionName;

  private ListItemChooseRegionToCleanBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox regionCheckBox, @NonNull RelativeLayout regionChoiceContainer,
      @NonNull CustomTextView regionName) {
    this.rootView = rootView;
    this.regionCheckBox = regionCheckBox;
    this.regionChoiceContainer = regionChoiceContainer;
    this.regionName = regionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChooseRegionToCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChooseRegionToCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching is done by addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_choose_region_to_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChooseRegionToCleanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from here leaves id at the view not found, either R.id.regionCheckBox or
    // R.id.regionName, for the error message below.
    missingId: {
      id = R.id.regionCheckBox;
      CheckBox regionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (regionCheckBox == null) {
        break missingId;
      }

      // The container is the root itself; this cast sits between the two lookups, so a wrongly
      // typed root fails before regionName is checked.
      RelativeLayout regionChoiceContainer = (RelativeLayout) rootView;

      id = R.id.regionName;
      CustomTextView regionName = ViewBindings.findChildViewById(rootView, id);
      if (regionName == null) {
        break missingId;
      }

      return new ListItemChooseRegionToCleanBinding((RelativeLayout) rootView, regionCheckBox,
          regionChoiceContainer, regionName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
