/*
 * Wraps a layout whose root is itself a RecyclerView, so the binding needs no child lookups and
 * cannot fail on a missing id. bind only checks for null and casts, and it stores the same object
 * as both the root and the recyclerView field.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.home.R;

public final class FragmentSanMarinoCleaningPreferencesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSanMarinoCleaningPreferencesBinding(@NonNull RecyclerView rootView,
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
  public static FragmentSanMarinoCleaningPreferencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSanMarinoCleaningPreferencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the RecyclerView root its LayoutParams. It is attached to the parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_san_marino_cleaning_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSanMarinoCleaningPreferencesBinding bind(@NonNull View rootView) {
    // No lookup would fail on a null root here, and a cast of null succeeds. Without this check, a
    // null argument would yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only view is the root, so it is cast rather than searched for. The cast throws
    // ClassCastException if the root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentSanMarinoCleaningPreferencesBinding((RecyclerView) rootView, recyclerView);
  }
}
