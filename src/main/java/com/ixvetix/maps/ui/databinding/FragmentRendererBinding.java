/*
 * Binds the renderer layout, a ConstraintLayout holding one MapSceneView, so callers reach the map
 * scene through the mapSceneView field. The inflate methods inflate the layout and pass the root
 * to bind, which looks the scene view up by id and throws if it is absent.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.maps.ui.MapSceneView;
import com.ixvetix.maps.ui.R;

public final class FragmentRendererBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapSceneView mapSceneView;

  /**
   * Private so that bind is the only entry, which means mapSceneView is set only after a
   * successful lookup.
   */
  private FragmentRendererBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapSceneView mapSceneView) {
    this.rootView = rootView;
    this.mapSceneView = mapSceneView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRendererBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRendererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_renderer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRendererBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mapSceneView;
      MapSceneView mapSceneView = ViewBindings.findChildViewById(rootView, id);
      if (mapSceneView == null) {
        break missingId;
      }

      return new FragmentRendererBinding((ConstraintLayout) rootView, mapSceneView);
    }
    // Runs only when the scene view lookup failed, with id still set to R.id.mapSceneView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
