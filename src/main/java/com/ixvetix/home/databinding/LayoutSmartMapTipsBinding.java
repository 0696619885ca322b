/*
 * Binds the smart-map tips layout: a continue button, a header text, an image and a description
 * text inside a ConstraintLayout root. Instances come only from bind, reached directly or through
 * either inflate overload, and bind checks all four children before constructing. The first child
 * not found stops the checks and is reported in a NullPointerException.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * ViewBinding generated from the XML file res/layout/layout_smart_map_tips.xml.
 * This class contains references to the views defined in that layout.
 */
public final class LayoutSmartMapTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent continueTips;

  @NonNull
  public final CustomTextView persistentMapsTipHeader;

  @NonNull
  public final ImageView persistentMapsTipImageView;

  @NonNull
  public final CustomTextView tipDescription;

  private LayoutSmartMapTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent continueTips,
      @NonNull CustomTextView persistentMapsTipHeader,
      @NonNull ImageView persistentMapsTipImageView, @NonNull CustomTextView tipDescription) {
    this.rootView = rootView;
    this.continueTips = continueTips;
    this.persistentMapsTipHeader = persistentMapsTipHeader;
    this.persistentMapsTipImageView = persistentMapsTipImageView;
    this.tipDescription = tipDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartMapTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartMapTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attachment happens in the branch below,
    // which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_smart_map_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartMapTipsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Checks run continueTips, persistent_maps_tip_header, persistent_maps_tip_image_view,
    // tipDescription, with id updated before each, so a break leaves the failing one.
    missingId: {
      id = R.id.continueTips;
      ButtonComponent continueTips = ViewBindings.findChildViewById(rootView, id);
      if (continueTips == null) {
        break missingId;
      }

      // The header and image ids use underscores while their fields are camel case, so their names
      // differ between layout and code.
      id = R.id.persistent_maps_tip_header;
      CustomTextView persistentMapsTipHeader = ViewBindings.findChildViewById(rootView, id);
      if (persistentMapsTipHeader == null) {
        break missingId;
      }

      id = R.id.persistent_maps_tip_image_view;
      ImageView persistentMapsTipImageView = ViewBindings.findChildViewById(rootView, id);
      if (persistentMapsTipImageView == null) {
        break missingId;
      }

      id = R.id.tipDescription;
      CustomTextView tipDescription = ViewBindings.findChildViewById(rootView, id);
      if (tipDescription == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last, after all lookups succeed; a root of another type
      // throws ClassCastException.
      return new LayoutSmartMapTipsBinding((ConstraintLayout) rootView, continueTips,
          persistentMapsTipHeader, persistentMapsTipImageView, tipDescription);
    }
    // getResourceName expands the id into package, type and entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
