/*
 * Gives typed access to a divider view and three SelectableRowComponent rows (selectable_row,
 * time_start, time_stop) in the house_rule_list_item layout, under a ConstraintLayout root.
 * inflate creates the view, and bind resolves the four children by id and throws on the first one
 * missing. A returned binding therefore holds all four views.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class HouseRuleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class can carry this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SelectableRowComponent selectableRow;

  @NonNull
  public final SelectableRowComponent timeStart;

  @NonNull
  public final SelectableRowComponent timeStop;

  private HouseRuleListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull SelectableRowComponent selectableRow, @NonNull SelectableRowComponent timeStart,
      @NonNull SelectableRowComponent timeStop) {
    this.rootView = rootView;
    this.divider = divider;
    this.selectableRow = selectableRow;
    this.timeStart = timeStart;
    this.timeStop = timeStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseRuleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseRuleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.house_rule_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseRuleListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The ids are snake_case while the fields are camelCase, so R.id.time_start fills timeStart,
    // and renaming an id in the layout changes which R field this needs. If time_start is missing,
    // time_stop is not searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.selectable_row;
      SelectableRowComponent selectableRow = ViewBindings.findChildViewById(rootView, id);
      if (selectableRow == null) {
        break missingId;
      }

      id = R.id.time_start;
      SelectableRowComponent timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) {
        break missingId;
      }

      id = R.id.time_stop;
      SelectableRowComponent timeStop = ViewBindings.findChildViewById(rootView, id);
      if (timeStop == null) {
        break missingId;
      }

      // Throws ClassCastException if the item's root is not a ConstraintLayout.
      return new HouseRuleListItemBinding((ConstraintLayout) rootView, divider, selectableRow,
          timeStart, timeStop);
    }
    // getResourceName gives the readable name of whichever id stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
