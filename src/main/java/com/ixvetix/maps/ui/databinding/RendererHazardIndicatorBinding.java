/*
 * Binds the renderer_hazard_indicator layout, whose root is itself an ImageView, so the binding
 * holds only that root and looks nothing up by id. inflate builds the root detached and adds it to
 * parent when attachToParent is true. bind checks for null before casting.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.maps.ui.R;

public final class RendererHazardIndicatorBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private RendererHazardIndicatorBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RendererHazardIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RendererHazardIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.renderer_hazard_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RendererHazardIndicatorBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView, so without this check a null would pass the cast and
    // give a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RendererHazardIndicatorBinding((ImageView) rootView);
  }
}
