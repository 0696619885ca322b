/*
 * Wraps the full-screen dialog layout, whose root is a FrameLayout exposed both through getRoot
 * and as the public container field. inflate builds the view tree, and bind checks the root for
 * null before casting it.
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

public final class LayoutFullScreenDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind stores the root itself here, so it is the same instance getRoot()
   * returns.
   */
  @NonNull
  public final FrameLayout container;

  private LayoutFullScreenDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that bind receives the layout's root and not the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_full_screen_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenDialogBinding bind(@NonNull View rootView) {
    // With no child lookup and a cast that lets null through, this check is the only thing that
    // stops a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout; the constructor call below
    // repeats the cast for the private root field.
    FrameLayout container = (FrameLayout) rootView;

    return new LayoutFullScreenDialogBinding((FrameLayout) rootView, container);
  }
}
