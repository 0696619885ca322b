/*
 * Binds a layout whose root is a SelectableRowComponent. There are no children to look up, so
 * selectableRow and rootView are the same object.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class SelectableRowListItemBinding implements ViewBinding {
  @NonNull
  private final SelectableRowComponent rootView;

  @NonNull
  public final SelectableRowComponent selectableRow;

  private SelectableRowListItemBinding(@NonNull SelectableRowComponent rootView,
      @NonNull SelectableRowComponent selectableRow) {
    this.rootView = rootView;
    this.selectableRow = selectableRow;
  }

  @Override
  @NonNull
  public SelectableRowComponent getRoot() {
    // Returns the same instance as selectableRow.
    return rootView;
  }

  @NonNull
  public static SelectableRowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableRowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added only on request. A null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.selectable_row_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableRowListItemBinding bind(@NonNull View rootView) {
    // A null argument is rejected with the message rootView. Any root that is not a
    // SelectableRowComponent throws ClassCastException at the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SelectableRowListItemBinding((SelectableRowComponent) rootView,
        (SelectableRowComponent) rootView);
  }
}
