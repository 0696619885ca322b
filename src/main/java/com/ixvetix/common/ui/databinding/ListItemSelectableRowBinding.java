/*
 * Wraps the list_item_selectable_row layout, whose root is a SelectableRowComponent with no bound
 * children; inflate creates the view, then bind checks and casts it and stores that one object as
 * both rootView and listItem.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.SelectableRowComponent;

public final class ListItemSelectableRowBinding implements ViewBinding {
  @NonNull
  private final SelectableRowComponent rootView;

  @NonNull
  public final SelectableRowComponent listItem;

  private ListItemSelectableRowBinding(@NonNull SelectableRowComponent rootView,
      @NonNull SelectableRowComponent listItem) {
    this.rootView = rootView;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public SelectableRowComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here. The addView call does that, so a
    // null parent with attachToParent set fails at that call.
    View root = inflater.inflate(R.layout.list_item_selectable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectableRowBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming the argument, rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SelectableRowComponent listItem = (SelectableRowComponent) rootView;

    return new ListItemSelectableRowBinding((SelectableRowComponent) rootView, listItem);
  }
}
