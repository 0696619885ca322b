/*
 * Wraps R.layout.layout_list_screen, whose root is itself the RecyclerView. bind therefore does no
 * child lookup: it casts the root and stores the same object as both rootView and recyclerView.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.common.ui.R;

public final class LayoutListScreenBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutListScreenBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. parent.addView requires a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static LayoutListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListScreenBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null, so this check is what keeps both fields non-null.
    // A root of another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new LayoutListScreenBinding((RecyclerView) rootView, recyclerView);
  }
}
