/*
 * Binds a layout whose children are inflated straight into a parent supplied by the caller, and
 * exposes a GridScaleIndicator and a TextView as typed fields. inflate adds the children to that
 * parent and then calls bind on the parent, so the parent itself becomes the root that getRoot
 * returns.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.maps.ui.R;
import com.ixvetix.maps.ui.customization.GridScaleIndicator;

public final class ViewGridScaleLegendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GridScaleIndicator gridScaleIndicator;

  @NonNull
  public final TextView scaleLabel;

  private ViewGridScaleLegendBinding(@NonNull View rootView,
      @NonNull GridScaleIndicator gridScaleIndicator, @NonNull TextView scaleLabel) {
    this.rootView = rootView;
    this.gridScaleIndicator = gridScaleIndicator;
    this.scaleLabel = scaleLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGridScaleLegendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a caller from passing null, so this check throws a
    // NullPointerException naming the parameter before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_grid_scale_legend, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGridScaleLegendBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found, and the message below reports that view.
    missingId: {
      id = R.id.gridScaleIndicator;
      GridScaleIndicator gridScaleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gridScaleIndicator == null) {
        break missingId;
      }

      id = R.id.scaleLabel;
      TextView scaleLabel = ViewBindings.findChildViewById(rootView, id);
      if (scaleLabel == null) {
        break missingId;
      }

      return new ViewGridScaleLegendBinding(rootView, gridScaleIndicator, scaleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
