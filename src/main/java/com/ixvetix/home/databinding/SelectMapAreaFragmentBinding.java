/*
 * Binds the map area selection screen, whose ConstraintLayout root holds a barrier, two dividers,
 * three FrameLayout containers and two LinearLayout containers. inflate builds the tree
 * unattached, optionally adds it to parent, and hands it to bind. bind resolves all eight children
 * by ID in a fixed order and stops at the first absent one, so any binding it returns has every
 * field non-null. The binding only holds the containers; it puts nothing into them itself.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class SelectMapAreaFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final FrameLayout cleanEveryWhereToggleContainer;

  /**
   * Declared as a plain View, so a view of any class with this ID is accepted and only its
   * presence is checked.
   */
  @NonNull
  public final View cleanEveryWhereToggleDivider;

  @NonNull
  public final FrameLayout cleanEverywhereContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout mapDataContainer;

  @NonNull
  public final LinearLayout middleElementsContainer;

  @NonNull
  public final LinearLayout orderedRegionsListContainer;

  private SelectMapAreaFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier,
      @NonNull FrameLayout cleanEveryWhereToggleContainer,
      @NonNull View cleanEveryWhereToggleDivider,
      @NonNull FrameLayout cleanEverywhereContainer, @NonNull View divider,
      @NonNull FrameLayout mapDataContainer, @NonNull LinearLayout middleElementsContainer,
      @NonNull LinearLayout orderedRegionsListContainer) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.cleanEveryWhereToggleContainer = cleanEveryWhereToggleContainer;
    this.cleanEveryWhereToggleDivider = cleanEveryWhereToggleDivider;
    this.cleanEverywhereContainer = cleanEverywhereContainer;
    this.divider = divider;
    this.mapDataContainer = mapDataContainer;
    this.middleElementsContainer = middleElementsContainer;
    this.orderedRegionsListContainer = orderedRegionsListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMapAreaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMapAreaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, and attachToParent alone decides whether addView
    // runs. A null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.select_map_area_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMapAreaFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The order of lookups decides which ID is reported when several are absent. If both divider
    // and mapDataContainer are missing, id is R.id.divider when the break happens, so only divider
    // is named.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.cleanEveryWhereToggleContainer;
      // The lookup returns a generic type. A child with the right ID but a different class fails
      // with ClassCastException at this assignment, instead of being treated as missing.
      FrameLayout cleanEveryWhereToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (cleanEveryWhereToggleContainer == null) {
        break missingId;
      }

      id = R.id.cleanEveryWhereToggleDivider;
      View cleanEveryWhereToggleDivider = ViewBindings.findChildViewById(rootView, id);
      if (cleanEveryWhereToggleDivider == null) {
        break missingId;
      }

      id = R.id.cleanEverywhereContainer;
      FrameLayout cleanEverywhereContainer = ViewBindings.findChildViewById(rootView, id);
      if (cleanEverywhereContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mapDataContainer;
      FrameLayout mapDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapDataContainer == null) {
        break missingId;
      }

      id = R.id.middleElementsContainer;
      LinearLayout middleElementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleElementsContainer == null) {
        break missingId;
      }

      id = R.id.orderedRegionsListContainer;
      LinearLayout orderedRegionsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderedRegionsListContainer == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires a ConstraintLayout root.
      return new SelectMapAreaFragmentBinding((ConstraintLayout) rootView, bottomBarrier,
          cleanEveryWhereToggleContainer, cleanEveryWhereToggleDivider, cleanEverywhereContainer,
          divider, mapDataContainer, middleElementsContainer, orderedRegionsListContainer);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
