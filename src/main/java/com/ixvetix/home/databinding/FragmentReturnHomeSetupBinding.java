/*
 * Holds typed references to the views of the return-home setup layout, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind. bind looks up each required child
 * by id in a fixed order, then either builds the holder or throws an exception naming the first id
 * it could not find. The holder keeps no state beyond its final fields and never searches the view
 * tree again after construction.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class FragmentReturnHomeSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SelectableRowComponent returnBehaviorComponent;

  @NonNull
  public final SelectableRowComponent returnServiceComponent;

  @NonNull
  public final LinearLayout returnSettingsContainer;

  @NonNull
  public final SelectableRowComponent returnToggleComponent;

  /**
   * Private, so instances come only from bind, which passes the constructor a view that was
   * actually found for every argument.
   */
  private FragmentReturnHomeSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull SelectableRowComponent returnBehaviorComponent,
      @NonNull SelectableRowComponent returnServiceComponent,
      @NonNull LinearLayout returnSettingsContainer,
      @NonNull SelectableRowComponent returnToggleComponent) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.nestedScrollView = nestedScrollView;
    this.returnBehaviorComponent = returnBehaviorComponent;
    this.returnServiceComponent = returnServiceComponent;
    this.returnSettingsContainer = returnSettingsContainer;
    this.returnToggleComponent = returnToggleComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnHomeSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
    // so they are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnHomeSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams from the
    // parent while still returning the layout's own root. The view is added by hand only when
    // asked. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_return_home_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnHomeSetupBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so id still names the failed view at the break.
    // Example: if the first three lookups succeed and returnServiceComponent is absent, id holds
    // R.id.returnServiceComponent, and the message ends with a name like
    // package:id/returnServiceComponent.
    missingId: {
      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.returnBehaviorComponent;
      SelectableRowComponent returnBehaviorComponent = ViewBindings.findChildViewById(rootView, id);
      if (returnBehaviorComponent == null) {
        break missingId;
      }

      id = R.id.returnServiceComponent;
      SelectableRowComponent returnServiceComponent = ViewBindings.findChildViewById(rootView, id);
      if (returnServiceComponent == null) {
        break missingId;
      }

      id = R.id.returnSettingsContainer;
      LinearLayout returnSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnSettingsContainer == null) {
        break missingId;
      }

      id = R.id.returnToggleComponent;
      SelectableRowComponent returnToggleComponent = ViewBindings.findChildViewById(rootView, id);
      if (returnToggleComponent == null) {
        break missingId;
      }

      // This is reached only when all six lookups returned views. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentReturnHomeSetupBinding((ConstraintLayout) rootView, loadingProgressBar,
          nestedScrollView, returnBehaviorComponent, returnServiceComponent,
          returnSettingsContainer, returnToggleComponent);
    }
    // getResourceName gives the full package:type/entry form, which tells the reader which layout
    // file lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
