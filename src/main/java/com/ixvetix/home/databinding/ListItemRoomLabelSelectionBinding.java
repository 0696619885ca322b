/*
 * Binds the room label selection list item: a LinearLayout root with an arrow image, an icon and a
 * label text. bind finds the three children by id, stops at the first absent one, and reuses the
 * root as container; both inflate overloads end in bind.
 */
package com.ixvetix.home.databinding;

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
import com.ixvetix.home.R;

public final class ListItemRoomLabelSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * The root view itself, cast in bind, rather than a separately found child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView roomLabelIcon;

  @NonNull
  public final CustomTextView roomLabelText;

  private ListItemRoomLabelSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull LinearLayout container,
      @NonNull ImageView roomLabelIcon, @NonNull CustomTextView roomLabelText) {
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
    // Detached inflate: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRoomLabelSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly rather than letting the inflater attach.
    View root = inflater.inflate(R.layout.list_item_room_label_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRoomLabelSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after arrow is found
      // and before the icon and text lookups.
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
    // If roomLabelText alone is missing, arrow and roomLabelIcon are found, id stays at
    // R.id.roomLabelText, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
