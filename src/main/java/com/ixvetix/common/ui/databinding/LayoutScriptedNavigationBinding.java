/*
 * Wraps R.layout.layout_scripted_navigation, whose root FrameLayout is also
 * scriptedNavigationFrame. bind does no child lookups, only a null check and a cast, so the field
 * and getRoot return the same view.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.common.ui.R;

public final class LayoutScriptedNavigationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout scriptedNavigationFrame;

  private LayoutScriptedNavigationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout scriptedNavigationFrame) {
    this.rootView = rootView;
    this.scriptedNavigationFrame = scriptedNavigationFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScriptedNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs layout params. attachToParent=true calls parent.addView, so parent
   * must then be non-null.
   */
  @NonNull
  public static LayoutScriptedNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scripted_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScriptedNavigationBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast unchanged and end up in both NonNull
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout scriptedNavigationFrame = (FrameLayout) rootView;

    return new LayoutScriptedNavigationBinding((FrameLayout) rootView, scriptedNavigationFrame);
  }
}
