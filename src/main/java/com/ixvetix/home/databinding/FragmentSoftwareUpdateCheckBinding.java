/*
 * Wraps the fragment_software_update_check layout, whose binding exposes only its root cast to
 * RelativeLayout; no child views are looked up, so bind succeeds for any RelativeLayout.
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

public final class FragmentSoftwareUpdateCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentSoftwareUpdateCheckBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoftwareUpdateCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftwareUpdateCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_software_update_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoftwareUpdateCheckBinding bind(@NonNull View rootView) {
    // Needed because nothing else touches rootView before the cast, and casting null succeeds in
    // Java; without this check, a null root would produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not a RelativeLayout.
    return new FragmentSoftwareUpdateCheckBinding((RelativeLayout) rootView);
  }
}
