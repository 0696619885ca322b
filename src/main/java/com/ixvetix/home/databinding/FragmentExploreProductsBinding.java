/*
 * Binds the explore-products layout, whose LinearLayout root is exposed twice, through getRoot and
 * as parentContainer. Alongside it are a heading text view and a rowsContainer LinearLayout. bind
 * looks up those two child views by id and throws naming the first missing one.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentExploreProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView exploreProductsTextView;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout parentContainer;

  @NonNull
  public final LinearLayout rowsContainer;

  private FragmentExploreProductsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView exploreProductsTextView, @NonNull LinearLayout parentContainer,
      @NonNull LinearLayout rowsContainer) {
    this.rootView = rootView;
    this.exploreProductsTextView = exploreProductsTextView;
    this.parentContainer = parentContainer;
    this.rowsContainer = rowsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_explore_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.exploreProductsTextView;
      CustomTextView exploreProductsTextView = ViewBindings.findChildViewById(rootView, id);
      if (exploreProductsTextView == null) {
        break missingId;
      }

      // parentContainer needs no lookup because it is the root itself. id is left unchanged, so
      // this step can never be the one reported missing. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout parentContainer = (LinearLayout) rootView;

      id = R.id.rowsContainer;
      LinearLayout rowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowsContainer == null) {
        break missingId;
      }

      return new FragmentExploreProductsBinding((LinearLayout) rootView, exploreProductsTextView,
          parentContainer, rowsContainer);
    }
    // id here is either R.id.exploreProductsTextView or R.id.rowsContainer, since only those two
    // are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
