/*
 * Wraps a layout whose LinearLayout root is also exposed as headerLogo, so getRoot() and
 * headerLogo are the same object. inflate creates the view and passes it to bind, which only
 * checks for null and casts.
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

public final class IrobotHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLogo;

  private IrobotHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLogo) {
    this.rootView = rootView;
    this.headerLogo = headerLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IrobotHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IrobotHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.irobot_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IrobotHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root itself is the header logo. The cast throws
    // ClassCastException if the root is not a LinearLayout.
    LinearLayout headerLogo = (LinearLayout) rootView;

    return new IrobotHeaderBinding((LinearLayout) rootView, headerLogo);
  }
}
