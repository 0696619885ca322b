/*
 * Binds the renderer_device_label layout, a LinearLayout root with a StrokedTextView label.
 * inflate creates the root without attaching it, adds it to parent only when attachToParent is
 * true, and then calls bind. bind finds the label by id among the root's descendants and throws if
 * it cannot.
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

public final class RendererDeviceLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StrokedTextView label;

  private RendererDeviceLabelBinding(@NonNull LinearLayout rootView,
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
  public static RendererDeviceLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RendererDeviceLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.renderer_device_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RendererDeviceLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      StrokedTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new RendererDeviceLabelBinding((LinearLayout) rootView, label);
    }
    // The labelled block is left with id still holding R.id.label, and getResourceName turns that
    // integer into the name shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
