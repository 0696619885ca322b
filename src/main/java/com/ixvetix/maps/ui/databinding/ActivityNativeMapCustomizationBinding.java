/*
 * Gives typed access to the native map customization layout, whose only bound view is its
 * FrameLayout root, exposed both as container and through getRoot.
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
public final class ActivityNativeMapCustomizationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityNativeMapCustomizationBinding(@NonNull FrameLayout rootView,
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
   * With no parent, the inflated root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityNativeMapCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNativeMapCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand rather than passed on, so the binding's root is always the
    // inflated view; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_native_map_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNativeMapCustomizationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView are the same object; a root that is not a FrameLayout fails this cast
    // with ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityNativeMapCustomizationBinding((FrameLayout) rootView, container);
  }
}
