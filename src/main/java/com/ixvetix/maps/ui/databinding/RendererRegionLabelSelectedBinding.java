/*
 * Binds the renderer_region_label_selected layout, a LinearLayout root with a TextView label,
 * built the same way as the region label binding but from a different layout resource. inflate
 * builds the root detached, attaches it when asked and calls bind. bind finds the label by id or
 * throws naming it.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.maps.ui.R;

public final class RendererRegionLabelSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  private RendererRegionLabelSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RendererRegionLabelSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root without parent layout parameters, which the caller must attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RendererRegionLabelSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.renderer_region_label_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RendererRegionLabelSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new RendererRegionLabelSelectedBinding((LinearLayout) rootView, label);
    }
    // Reached only when the label lookup broke out of the block; getResourceName converts the
    // still-set id into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
