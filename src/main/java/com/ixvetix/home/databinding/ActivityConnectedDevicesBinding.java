/*
 * Gives typed access to the views of the connected devices screen: a list, a toolbar include, a
 * loading indicator and a log-out-all button. inflate inflates the layout and passes its root to
 * bind, which looks up each child by id in a fixed order and throws naming the first missing one.
 * A returned instance has every field non-null and tied to that root.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

public final class ActivityConnectedDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView connectDevicesRecyclerView;

  /**
   * A nested toolbar binding rather than a View, built from the view under R.id.headerInclude.
   */
  @NonNull
  public final LayoutToolbarBinding headerInclude;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ButtonComponent logAllDevicesOutButton;

  private ActivityConnectedDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView connectDevicesRecyclerView, @NonNull LayoutToolbarBinding headerInclude,
      @NonNull ProgressBar loadingSpinner, @NonNull ButtonComponent logAllDevicesOutButton) {
    this.rootView = rootView;
    this.connectDevicesRecyclerView = connectDevicesRecyclerView;
    this.headerInclude = headerInclude;
    this.loadingSpinner = loadingSpinner;
    this.logAllDevicesOutButton = logAllDevicesOutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, which bind needs; attachToParent true then adds
    // it to a parent that must be non-null.
    View root = inflater.inflate(R.layout.activity_connected_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectedDevicesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Labeled block: id always holds the id of the lookup in progress, so a break reports exactly
    // the view that was absent.
    missingId: {
      id = R.id.connectDevicesRecyclerView;
      // The generic lookup casts to RecyclerView; a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      RecyclerView connectDevicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (connectDevicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The include root found above is wrapped by LayoutToolbarBinding.bind for access to the
      // toolbar's children.
      LayoutToolbarBinding binding_headerInclude = LayoutToolbarBinding.bind(headerInclude);

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.logAllDevicesOutButton;
      ButtonComponent logAllDevicesOutButton = ViewBindings.findChildViewById(rootView, id);
      if (logAllDevicesOutButton == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ActivityConnectedDevicesBinding((ConstraintLayout) rootView,
          connectDevicesRecyclerView, binding_headerInclude, loadingSpinner, logAllDevicesOutButton);
    }
    // The name is in package:type/entry form, for example ending in ":id/loadingSpinner" when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
