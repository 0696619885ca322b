/*
 * Binds the renderer_raw_image layout, whose root is an ImageView that also serves as the image
 * field, so no id lookup takes place. inflate builds the root detached and adds it to parent when
 * attachToParent is true. bind null-checks the root and casts it.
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

public final class RendererRawImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private RendererRawImageBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RendererRawImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RendererRawImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.renderer_raw_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RendererRawImageBinding bind(@NonNull View rootView) {
    // Rejects null here because neither cast below would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The image is the root view itself, so rootView and image refer to the same ImageView.
    ImageView image = (ImageView) rootView;

    return new RendererRawImageBinding((ImageView) rootView, image);
  }
}
