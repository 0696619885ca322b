/*
 * Binds the fragment_base_asset_status layout, whose top view is a ConstraintLayout with no
 * looked-up children: inflate feeds the inflated root to bind, which wraps it.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.home.R;

public final class FragmentBaseAssetStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from one cast, so no child lookup can fail.
   */
  @NonNull
  public final ConstraintLayout baseStatusFragmentLayout;

  private FragmentBaseAssetStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseStatusFragmentLayout) {
    this.rootView = rootView;
    this.baseStatusFragmentLayout = baseStatusFragmentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseAssetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseAssetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so inflate returns the layout's root, not parent; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_base_asset_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseAssetStatusBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView rather than at the cast below; a root that
    // is not a ConstraintLayout makes the cast throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout baseStatusFragmentLayout = (ConstraintLayout) rootView;

    return new FragmentBaseAssetStatusBinding((ConstraintLayout) rootView,
        baseStatusFragmentLayout);
  }
}
