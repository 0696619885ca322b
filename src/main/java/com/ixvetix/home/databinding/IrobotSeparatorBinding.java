/*
 * Wraps a layout whose RelativeLayout root is its only referenced view, and bind just null-checks
 * and casts that root.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.home.R;

public final class IrobotSeparatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private IrobotSeparatorBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IrobotSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the binding for the unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IrobotSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, so passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.irobot_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IrobotSeparatorBinding bind(@NonNull View rootView) {
    // This is the only validation bind does, since no child lookups follow.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new IrobotSeparatorBinding((RelativeLayout) rootView);
  }
}
