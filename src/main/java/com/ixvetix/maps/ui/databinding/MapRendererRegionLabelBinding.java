/*
 * Binds a small label layout: a LinearLayout root holding one TextView found by id. inflate
 * inflates it, optionally attaches it, and calls bind, which returns the holder or throws with the
 * resource name of the missing label.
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

@SuppressWarnings("all")
public final class MapRendererRegionLabelBinding implements ViewBinding {

  @NonNull

  private final LinearLayout rootView;

  @NonNull

  public final TextView label;

  private MapRendererRegionLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override

  @NonNull

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull

  public static MapRendererRegionLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static MapRendererRegionLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToParent true adds the label
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.map_renderer_region_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull

  public static MapRendererRegionLabelBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.label;
      // findChildViewById searches the root's descendants, not the root, so a layout whose root
      // itself carried this id would still fail.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only after the label is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MapRendererRegionLabelBinding((LinearLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
