/*
 * Gives typed access to the smart maps onboarding layout, whose only bound view is its FrameLayout
 * root, available both as container and from getRoot.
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

@SuppressWarnings("unused")
public final class ActivitySmartMapsOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivitySmartMapsOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static ActivitySmartMapsOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartMapsOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it shape layout params while the addView below does any
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_smart_maps_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartMapsOnboardingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as container; any non-FrameLayout root throws ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivitySmartMapsOnboardingBinding((FrameLayout) rootView, container);
  }
}
