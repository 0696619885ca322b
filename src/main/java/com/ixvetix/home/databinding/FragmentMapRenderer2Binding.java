/*
 * Binds the second map renderer layout, whose single FrameLayout is both the root and the surface
 * container. inflate inflates it unattached, optionally adds it to a parent, and calls bind, which
 * does no child lookups.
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

/**
 * A view binding class for the fragment_map_renderer2.xml file. This class is used for easy access
 * to UI components of the layout in the app layer.
 *
 */
public final class FragmentMapRenderer2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout surfaceViewContainer;

  private FragmentMapRenderer2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout surfaceViewContainer) {
    this.rootView = rootView;
    this.surfaceViewContainer = surfaceViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapRenderer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapRenderer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_renderer2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapRenderer2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself; a root of another class throws ClassCastException here.
    FrameLayout surfaceViewContainer = (FrameLayout) rootView;

    // Both fields end up referring to the same FrameLayout.
    return new FragmentMapRenderer2Binding((FrameLayout) rootView, surfaceViewContainer);
  }
}
