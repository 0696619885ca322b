/*
 * Binds the alert_toggle layout, whose root is a single SwitchCompat exposed both as the root and
 * as alertToggle.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.common.ui.R;

public final class AlertToggleBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat alertToggle;

  private AlertToggleBinding(@NonNull SwitchCompat rootView, @NonNull SwitchCompat alertToggle) {
    this.rootView = rootView;
    this.alertToggle = alertToggle;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the SwitchCompat itself. addView
    // then attaches it when asked, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.alert_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertToggleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the view passed in is not a SwitchCompat.
    SwitchCompat alertToggle = (SwitchCompat)rootView;

    return new AlertToggleBinding((SwitchCompat) rootView, alertToggle);
  }
}
