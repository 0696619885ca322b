/*
 * Wraps the roblang_list_item layout, whose root is itself a SelectableRowComponent. bind checks
 * the root for null and casts it, exposing it both through getRoot() and as itemRow; no children
 * are looked up.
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

public final class RoblangListItemBinding implements ViewBinding {
  @NonNull
  private final SelectableRowComponent rootView;

  @NonNull
  public final SelectableRowComponent itemRow;

  private RoblangListItemBinding(@NonNull SelectableRowComponent rootView,
      @NonNull SelectableRowComponent itemRow) {
    this.rootView = rootView;
    this.itemRow = itemRow;
  }

  @Override
  @NonNull
  public SelectableRowComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static RoblangListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoblangListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; the optional addView below is
    // the only place the row joins a parent.
    View root = inflater.inflate(R.layout.roblang_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoblangListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemRow is the root itself, so both fields hold one view; a root of another type fails here
    // with ClassCastException.
    SelectableRowComponent itemRow = (SelectableRowComponent) rootView;

    return new RoblangListItemBinding((SelectableRowComponent) rootView, itemRow);
  }
}
