/*
 * Binds the activity_ui_component_fragment layout, whose root is itself the FrameLayout that
 * fragmentContainer refers to. Bind does no child lookups, so only a null root or a root that is
 * not a FrameLayout can make it fail.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.home.R;

public final class ActivityUiComponentFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Points at the same FrameLayout as rootView; there is no separate child view.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityUiComponentFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUiComponentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUiComponentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_ui_component_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUiComponentFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only error path by name, and its message
    // is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up as one object; a root of another type throws ClassCastException here.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new ActivityUiComponentFragmentBinding((FrameLayout) rootView, fragmentContainer);
  }
}
