/*
 * Binds a table row made of a label, a description, a DiscreteSeekBar and a divider inside a
 * RelativeLayout root. Both inflate overloads end in bind, which requires all four children and
 * looks them up in the order description, divider, label, seekbar. The first absent child ends the
 * search and raises a NullPointerException naming its ID, so a returned binding never holds a null
 * view.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.DiscreteSeekBar;
import com.ixvetix.home.R;

public final class TableRowSeekbarWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView tableRowDescription;

  /**
   * Held as plain View; any widget carrying table_row_divider satisfies the lookup.
   */
  @NonNull
  public final View tableRowDivider;

  @NonNull
  public final CustomTextView tableRowLabel;

  @NonNull
  public final DiscreteSeekBar tableRowSeekbar;

  private TableRowSeekbarWithDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView tableRowDescription, @NonNull View tableRowDivider,
      @NonNull CustomTextView tableRowLabel, @NonNull DiscreteSeekBar tableRowSeekbar) {
    this.rootView = rootView;
    this.tableRowDescription = tableRowDescription;
    this.tableRowDivider = tableRowDivider;
    this.tableRowLabel = tableRowLabel;
    this.tableRowSeekbar = tableRowSeekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowSeekbarWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowSeekbarWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachToRoot false makes inflate return this
    // layout's root, which bind needs, and attachment happens afterwards only when asked.
    View root = inflater.inflate(R.layout.table_row_seekbar_with_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowSeekbarWithDescriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // If description, divider and label are found but the seekbar is not, id ends as
    // R.id.table_row_seekbar and the message names table_row_seekbar.
    missingId: {
      id = R.id.table_row_description;
      CustomTextView tableRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (tableRowDescription == null) {
        break missingId;
      }

      // Each lookup is limited to views under this rootView, so IDs that other row layouts also
      // use, such as table_row_divider, resolve only within this row.
      id = R.id.table_row_divider;
      View tableRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (tableRowDivider == null) {
        break missingId;
      }

      id = R.id.table_row_label;
      CustomTextView tableRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tableRowLabel == null) {
        break missingId;
      }

      id = R.id.table_row_seekbar;
      DiscreteSeekBar tableRowSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (tableRowSeekbar == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another type throws ClassCastException.
      return new TableRowSeekbarWithDescriptionBinding((RelativeLayout) rootView,
          tableRowDescription, tableRowDivider, tableRowLabel, tableRowSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
