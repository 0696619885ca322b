/*
 * Binds the renderer_zone_label layout, a LinearLayout root with a StrokedTextView label. inflate
 * builds the root without attaching it, adds it to parent when attachToParent is true and then
 * calls bind. bind locates the label by id beneath the root and throws a NullPointerException
 * naming the id if it is missing.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.StrokedTextView;
import com.ixvetix.maps.ui.R;

public final class RendererZoneLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StrokedTextView label;

  private RendererZoneLabelBinding(@NonNull LinearLayout rootView,
      @NonNull StrokedTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RendererZoneLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RendererZoneLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent contributes layout parameters only; a true attachToParent
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.renderer_zone_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RendererZoneLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      StrokedTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException for any other type.
      return new RendererZoneLabelBinding((LinearLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
