/*
 * Binds a table row that pairs a label with an IP address: a RelativeLayout root holding a
 * divider, an IPAddressText and a CustomTextView label. inflate hands the inflated root to bind.
 * bind finds the three children in the order divider, address text, label and stops at the first
 * one missing, throwing a NullPointerException with its resource name.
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
import com.ixvetix.home.R;
import com.ixvetix.home.view.IPAddressText;

public final class TableRowIpAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any widget may carry this ID; only the View API is available on it.
   */
  @NonNull
  public final View tableRowDivider;

  @NonNull
  public final IPAddressText tableRowIpAddressText;

  @NonNull
  public final CustomTextView tableRowLabel;

  private TableRowIpAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull View tableRowDivider, @NonNull IPAddressText tableRowIpAddressText,
      @NonNull CustomTextView tableRowLabel) {
    this.rootView = rootView;
    this.tableRowDivider = tableRowDivider;
    this.tableRowIpAddressText = tableRowIpAddressText;
    this.tableRowLabel = tableRowLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowIpAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowIpAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the RelativeLayout root that bind casts; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.table_row_ip_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowIpAddressBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // For example, if the divider and address text are found but the label is absent, id is
    // R.id.table_row_label when the break runs, and the message names table_row_label.
    missingId: {
      id = R.id.table_row_divider;
      View tableRowDivider = ViewBindings.findChildViewById(rootView, id);
      if (tableRowDivider == null) {
        break missingId;
      }

      id = R.id.table_row_ip_address_text;
      // The generic lookup is cast to IPAddressText on assignment, so a different widget under
      // this ID throws ClassCastException here instead of breaking out.
      IPAddressText tableRowIpAddressText = ViewBindings.findChildViewById(rootView, id);
      if (tableRowIpAddressText == null) {
        break missingId;
      }

      id = R.id.table_row_label;
      CustomTextView tableRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tableRowLabel == null) {
        break missingId;
      }

      return new TableRowIpAddressBinding((RelativeLayout) rootView, tableRowDivider,
          tableRowIpAddressText, tableRowLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
