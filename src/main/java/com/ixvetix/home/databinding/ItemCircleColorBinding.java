/*
 * Binds the item_circle_color layout, whose ConstraintLayout root holds three image views, into
 * one object with typed fields. inflate creates the view tree without attaching it, adds it to a
 * parent if asked, and then hands the root to bind. bind requires all three children and fails
 * fast with the name of the first one that is missing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ItemCircleColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final ImageView colorView;

  @NonNull
  public final ImageView selectedColorView;

  private ItemCircleColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkView, @NonNull ImageView colorView,
      @NonNull ImageView selectedColorView) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.colorView = colorView;
    this.selectedColorView = selectedColorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because inflation is detached, addView is the only way the view gets attached. With
    // attachToParent true, a null parent leads to a NullPointerException.
    View root = inflater.inflate(R.layout.item_circle_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleColorBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order checkView, colorView, selectedColorView. When a lookup fails, the
    // labeled block exits to the throw with id still set to that lookup's id.
    missingId: {
      id = R.id.checkView;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.colorView;
      ImageView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.selectedColorView;
      ImageView selectedColorView = ViewBindings.findChildViewById(rootView, id);
      if (selectedColorView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A missing child is therefore reported
      // before a wrong root type would raise ClassCastException.
      return new ItemCircleColorBinding((ConstraintLayout) rootView, checkView, colorView,
          selectedColorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
