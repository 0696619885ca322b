/*
 * Wraps a layout rooted at a LinearLayout and exposes three of its descendants: a
 * SelectableRowComponent, a CustomTextView and a plain View. Either inflate overload creates the
 * tree detached, attaches it on request, and passes the new root to bind. bind looks up the three
 * ids in order and throws on the first one that is missing.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.maps.ui.R;

public final class ViewItemRegionNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableRowComponent rowComponentItemRegionName;

  @NonNull
  public final CustomTextView textItemRegionNameSectionTitle;

  @NonNull
  public final View viewItemRegionNameSeparator;

  private ViewItemRegionNameBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRowComponent rowComponentItemRegionName,
      @NonNull CustomTextView textItemRegionNameSectionTitle,
      @NonNull View viewItemRegionNameSeparator) {
    this.rootView = rootView;
    this.rowComponentItemRegionName = rowComponentItemRegionName;
    this.textItemRegionNameSectionTitle = textItemRegionNameSectionTitle;
    this.viewItemRegionNameSeparator = viewItemRegionNameSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemRegionNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRegionNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the layout's own root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_item_region_name, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRegionNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.row_component_item_region_name;
      SelectableRowComponent rowComponentItemRegionName = ViewBindings.findChildViewById(rootView, id);
      if (rowComponentItemRegionName == null) {
        break missingId;
      }

      id = R.id.text_item_region_name_section_title;
      CustomTextView textItemRegionNameSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemRegionNameSectionTitle == null) {
        break missingId;
      }

      id = R.id.view_item_region_name_separator;
      // The separator is bound as a plain View, so a view of any type with this id passes; only
      // its presence is checked.
      View viewItemRegionNameSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewItemRegionNameSeparator == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three lookups pass, so a root of another
      // type fails with a ClassCastException rather than the missing-id message.
      return new ViewItemRegionNameBinding((LinearLayout) rootView, rowComponentItemRegionName,
          textItemRegionNameSectionTitle, viewItemRegionNameSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
