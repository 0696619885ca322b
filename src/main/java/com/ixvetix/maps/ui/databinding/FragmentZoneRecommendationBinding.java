/*
 * Holds a typed reference to a layout whose root is one FrameLayout. The inflate overloads inflate
 * the layout, optionally add it to a parent, and pass the root to bind; bind also serves views
 * inflated elsewhere, casting the root and returning the holder.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.maps.ui.R;

@SuppressWarnings("all")
public final class FragmentZoneRecommendationBinding implements ViewBinding {

  @NonNull

  private final FrameLayout rootView;

  @NonNull

  public final FrameLayout containerZoneRecommendation;

  private FragmentZoneRecommendationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerZoneRecommendation) {
    this.rootView = rootView;
    this.containerZoneRecommendation = containerZoneRecommendation;
  }

  @Override

  @NonNull

  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static FragmentZoneRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static FragmentZoneRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as a source of layout parameters, so the returned view
    // is the layout root itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zone_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static FragmentZoneRecommendationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");

    }
    // The container field and the root are the same view; a root of another type throws
    // ClassCastException here.
    FrameLayout containerZoneRecommendation = (FrameLayout) rootView;

    return new FragmentZoneRecommendationBinding((FrameLayout) rootView, containerZoneRecommendation);
  }
}
