/*
 * Binds the access-point list layout, whose root is a ConstraintLayout, to typed references to its
 * named child views. The inflate methods build the view tree and pass its root to bind. bind looks
 * up each id in a fixed order and either constructs the binding or throws a NullPointerException
 * naming the first missing id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class LayoutChooseAccessPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView connectedIconGreen;

  @NonNull
  public final CustomTextView fiveGhzWarrning;

  @NonNull
  public final LinearLayout wifiNetworkContainer;

  @NonNull
  public final CustomTextView wifiNetworkTextView;

  @NonNull
  public final CustomTextView wpa3Note;

  /**
   * Private; bind calls it only after every lookup succeeded, so none of the stored views is null.
   */
  private LayoutChooseAccessPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView connectedIconGreen, @NonNull CustomTextView fiveGhzWarrning,
      @NonNull LinearLayout wifiNetworkContainer, @NonNull CustomTextView wifiNetworkTextView,
      @NonNull CustomTextView wpa3Note) {
    this.rootView = rootView;
    this.connectedIconGreen = connectedIconGreen;
    this.fiveGhzWarrning = fiveGhzWarrning;
    this.wifiNetworkContainer = wifiNetworkContainer;
    this.wifiNetworkTextView = wifiNetworkTextView;
    this.wpa3Note = wpa3Note;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseAccessPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseAccessPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attachment stays false so that inflate
    // returns the layout's own root for bind to search.
    View root = inflater.inflate(R.layout.layout_choose_access_point, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseAccessPointBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.connectedIconGreen;
      // A view under this id that is not a CustomTextView fails with ClassCastException at this
      // assignment instead of taking the break.
      CustomTextView connectedIconGreen = ViewBindings.findChildViewById(rootView, id);
      if (connectedIconGreen == null) {
        break missingId;
      }

      id = R.id.fiveGhzWarrning;
      CustomTextView fiveGhzWarrning = ViewBindings.findChildViewById(rootView, id);
      if (fiveGhzWarrning == null) {
        break missingId;
      }

      id = R.id.wifiNetworkContainer;
      LinearLayout wifiNetworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetworkContainer == null) {
        break missingId;
      }

      id = R.id.wifiNetworkTextView;
      CustomTextView wifiNetworkTextView = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetworkTextView == null) {
        break missingId;
      }

      id = R.id.wpa3Note;
      CustomTextView wpa3Note = ViewBindings.findChildViewById(rootView, id);
      if (wpa3Note == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutChooseAccessPointBinding((ConstraintLayout) rootView, connectedIconGreen,
          fiveGhzWarrning, wifiNetworkContainer, wifiNetworkTextView, wpa3Note);
    }
    // Reached only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
