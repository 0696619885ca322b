/*
 * Binds the map renderer layout: a FrameLayout root that is also the surface container, plus a
 * GLSurfaceView found inside it. Either inflate overload inflates the layout unattached,
 * optionally adds it to a parent, then calls bind. bind looks up the surface view by id and throws
 * a NullPointerException naming that id if it is missing.
 */
package com.ixvetix.home.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

/**
 * A view binding class for the fragment_map_renderer.xml file. This class is used for
 * easy access to UI components of the layout in the app layer.
 *
 */
public final class FragmentMapRendererBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id among the root's descendants, not the root itself, so the layout must nest the
   * GLSurfaceView inside the FrameLayout.
   */
  @NonNull
  public final GLSurfaceView surfaceView;

  /**
   * The same object as rootView, since the container is the layout root.
   */
  @NonNull
  public final FrameLayout surfaceViewContainer;

  private FragmentMapRendererBinding(@NonNull FrameLayout rootView,
      @NonNull GLSurfaceView surfaceView, @NonNull FrameLayout surfaceViewContainer) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.surfaceViewContainer = surfaceViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapRendererBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapRendererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, so bind receives
    // the FrameLayout it expects.
    View root = inflater.inflate(R.layout.fragment_map_renderer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapRendererBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the missing view can be named on failure.
    int id;
    // Only one lookup can fail here, so when the block is left through break, id always holds the
    // surface view's id.
    missingId: {
      id = R.id.surfaceView;
      GLSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout; this happens only
      // after the surface view was found.
      FrameLayout surfaceViewContainer = (FrameLayout) rootView;

      return new FragmentMapRendererBinding((FrameLayout) rootView, surfaceView,
          surfaceViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
