/*
 * Gives typed access to the about-dock list item under a LinearLayout root. The item holds three
 * SelectableRowComponent rows, for firmware update, firmware version and serial number, plus a
 * CustomTextView homeBaseNumber. No field aliases the root, so every field besides rootView comes
 * from an id lookup in bind. The inflate overloads load the layout and delegate to bind, which
 * either returns a fully populated binding or throws.
 */
package com.ixvetix.home.databinding;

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
import com.ixvetix.home.R;

public final class ListItemAboutDockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableRowComponent firmwareUpdateRow;

  @NonNull
  public final SelectableRowComponent firmwareVersionRow;

  @NonNull
  public final CustomTextView homeBaseNumber;

  @NonNull
  public final SelectableRowComponent serialNumberRow;

  private ListItemAboutDockBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRowComponent firmwareUpdateRow,
      @NonNull SelectableRowComponent firmwareVersionRow,
      @NonNull CustomTextView homeBaseNumber,
      @NonNull SelectableRowComponent serialNumberRow) {
    this.rootView = rootView;
    this.firmwareUpdateRow = firmwareUpdateRow;
    this.firmwareVersionRow = firmwareVersionRow;
    this.homeBaseNumber = homeBaseNumber;
    this.serialNumberRow = serialNumberRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAboutDockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAboutDockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens through addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_about_dock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAboutDockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in field order, and a break leaves id at the first missing view. For
    // example, id is R.id.homeBaseNumber if both firmware rows were found but the number text was
    // not.
    missingId: {
      id = R.id.firmwareUpdateRow;
      SelectableRowComponent firmwareUpdateRow = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdateRow == null) {
        break missingId;
      }

      id = R.id.firmwareVersionRow;
      SelectableRowComponent firmwareVersionRow = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionRow == null) {
        break missingId;
      }

      id = R.id.homeBaseNumber;
      CustomTextView homeBaseNumber = ViewBindings.findChildViewById(rootView, id);
      if (homeBaseNumber == null) {
        break missingId;
      }

      id = R.id.serialNumberRow;
      SelectableRowComponent serialNumberRow = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberRow == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, so a root of another type passes all four lookups
      // and then fails with ClassCastException.
      return new ListItemAboutDockBinding((LinearLayout) rootView, firmwareUpdateRow,
          firmwareVersionRow, homeBaseNumber, serialNumberRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
