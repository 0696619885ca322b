/*
 * Wraps the error layout, whose root LinearLayout is the only view the binding keeps; inflate
 * builds the view tree and bind checks and casts its root.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.home.R;

public final class LayoutErrorPleaseTryLaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutErrorPleaseTryLaterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorPleaseTryLaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorPleaseTryLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so bind always receives the layout's own root; a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_error_please_try_later, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorPleaseTryLaterBinding bind(@NonNull View rootView) {
    // No child lookup runs here to fail on a null root, and casting null does not throw, so
    // without this check bind would build a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutErrorPleaseTryLaterBinding((LinearLayout) rootView);
  }
}
