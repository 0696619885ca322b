/*
 * Binds a room label selection row whose LinearLayout root holds an arrow image, a label icon and
 * label text. The inflate overloads produce the row, optionally attach it, and call bind, which
 * resolves the three children by id, exposes the root as container, and throws naming the first
 * missing id.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;

@SuppressWarnings("all")
public final class ListItemRoomLabelSelectionBinding implements ViewBinding {

  @NonNull

  private final LinearLayout rootView;

  @NonNull

  public final ImageView arrow;

  /**
   * The root itself, not a child; bind assigns it without a lookup.
   */
  @NonNull

  public final LinearLayout container;

  @NonNull

  public final ImageView roomLabelIcon;

  @NonNull

  public final CustomTextView roomLabelText;

  private ListItemRoomLabelSelectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout container, @NonNull ImageView roomLabelIcon,
      @NonNull CustomTextView roomLabelText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.container = container;
    this.roomLabelIcon = roomLabelIcon;
    this.roomLabelText = roomLabelText;
  }

  @Override

  @NonNull

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static ListItemRoomLabelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static ListItemRoomLabelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; attachToParent true adds the row afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_room_label_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static ListItemRoomLabelSelectionBinding bind(@NonNull View rootView) {

    // Lookup order is arrow, roomLabelIcon, roomLabelText; id tracks the current one, so the
    // exception below reports the first view missing in that order.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Placed after the arrow lookup, so a missing arrow is reported before a root of another
      // type causes ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.roomLabelIcon;
      ImageView roomLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomLabelIcon == null) {
        break missingId;
      }

      id = R.id.roomLabelText;
      CustomTextView roomLabelText = ViewBindings.findChildViewById(rootView, id);
      if (roomLabelText == null) {
        break missingId;
      }

      return new ListItemRoomLabelSelectionBinding((LinearLayout) rootView, arrow, container,
          roomLabelIcon, roomLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
