/*
 * Wraps the list_item_radio_button layout, whose root is a single RadioButton; both inflate
 * overloads end in bind, which null-checks and casts that root and keeps it in both fields.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.common.ui.R;

public final class ListItemRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * Holds the same RadioButton object as rootView, because the layout has no views below its root.
   */
  @NonNull
  public final RadioButton radioButtonAdapterItem;

  private ListItemRadioButtonBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton radioButtonAdapterItem) {
    this.rootView = rootView;
    this.radioButtonAdapterItem = radioButtonAdapterItem;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root. The addView
    // below does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRadioButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RadioButton.
    RadioButton radioButtonAdapterItem = (RadioButton) rootView;

    return new ListItemRadioButtonBinding((RadioButton) rootView, radioButtonAdapterItem);
  }
}
