/*
 * Wraps the fragment_container layout in a binding whose single field is the root FrameLayout
 * itself, so no child lookups are needed.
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

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewContainer;

  private FragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams; attachment happens below so that bind receives the
    // FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and yield a binding whose NonNull
    // fields hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewContainer and rootView are the same object, so both fields refer to one FrameLayout. A
    // root of any other type throws ClassCastException here.
    FrameLayout viewContainer = (FrameLayout) rootView;

    return new FragmentContainerBinding((FrameLayout) rootView, viewContainer);
  }
}
