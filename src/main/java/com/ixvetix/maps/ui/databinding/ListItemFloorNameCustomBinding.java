/*
 * Binds a list row whose root is a LinearLayout holding one CustomEditTextNoEmoji found by id.
 * inflate inflates the row layout, optionally attaches it, and passes the root to bind; bind
 * exposes the root as container and fails with an exception naming the id if the edit text is
 * absent.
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

import com.ixvetix.common.ui.view.CustomEditTextNoEmoji;
import com.ixvetix.maps.ui.R;

@SuppressWarnings("all")
public final class ListItemFloorNameCustomBinding implements ViewBinding {

  @NonNull

  private final LinearLayout rootView;

  @NonNull

  public final LinearLayout container;

  @NonNull

  public final CustomEditTextNoEmoji customNameEditText;

  private ListItemFloorNameCustomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull CustomEditTextNoEmoji customNameEditText) {
    this.rootView = rootView;
    this.container = container;
    this.customNameEditText = customNameEditText;
  }

  @Override

  @NonNull

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static ListItemFloorNameCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static ListItemFloorNameCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.list_item_floor_name_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static ListItemFloorNameCustomBinding bind(@NonNull View rootView) {

    // container and the root are one object; casting before the lookup means a root of another
    // type fails with ClassCastException before any id is checked.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // With a single lookup, the throw below can only report customNameEditText.
    missingId: {
      id = R.id.customNameEditText;
      CustomEditTextNoEmoji customNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (customNameEditText == null) {
        break missingId;
      }

      return new ListItemFloorNameCustomBinding((LinearLayout) rootView, container, customNameEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
