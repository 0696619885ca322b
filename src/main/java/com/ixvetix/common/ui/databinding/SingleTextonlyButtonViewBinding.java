/*
 * Wraps the single_textonly_button_view layout, whose whole tree is one ButtonComponent; inflate
 * creates it, and bind null-checks and casts it, so rootView and solidButton are the same object.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.ButtonComponent;

public final class SingleTextonlyButtonViewBinding implements ViewBinding {
  @NonNull
  private final ButtonComponent rootView;

  @NonNull
  public final ButtonComponent solidButton;

  private SingleTextonlyButtonViewBinding(@NonNull ButtonComponent rootView,
      @NonNull ButtonComponent solidButton) {
    this.rootView = rootView;
    this.solidButton = solidButton;
  }

  @Override
  @NonNull
  public ButtonComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextonlyButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextonlyButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; the addView below does that on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.single_textonly_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextonlyButtonViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ButtonComponent.
    ButtonComponent solidButton = (ButtonComponent) rootView;

    return new SingleTextonlyButtonViewBinding((ButtonComponent) rootView, solidButton);
  }
}
