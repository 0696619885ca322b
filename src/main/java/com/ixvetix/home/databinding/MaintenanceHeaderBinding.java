package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

/**
 * ViewBinding implementation.
 */
public final class MaintenanceHeaderBinding implements ViewBinding {
  /**
   * Root of the header. bind() guarantees that both buttons below were found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonComponent resetStatusButton;

  @NonNull
  public final ButtonComponent stepByStepGuideButton;

  /**
   * Only bind() calls this, so both buttons are always non-null children of rootView.
   */
  private MaintenanceHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonComponent resetStatusButton,
      @NonNull ButtonComponent stepByStepGuideButton) {
    this.rootView = rootView;
    this.resetStatusButton = resetStatusButton;
    this.stepByStepGuideButton = stepByStepGuideButton;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static MaintenanceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a Layout by executing its constructor.
   * 
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The view group with which the inflated view will be associated through {@link
   *     LayoutInflater.inflate}.
   * @param attachToParent Is the supplied parent not null to connect the view with the parent.
   * @return The ViewBinding associated with the inflated Layout.
   */
  @NonNull
  public static MaintenanceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The parent only provides layout params for the root.
    View root = inflater.inflate(R.layout.maintenance_header, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an existing view hierarchy to a new instance of a ViewBinding.
   * 
   * @param rootView The root element of the view hierarchy.
   * @return A new instance of the ViewBinding associated with the given view hierarchy.
   */
  @NonNull
  public static MaintenanceHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Both children are ButtonComponent. If both are missing, the error names resetStatusButton,
    // because it is looked up first.
    missingId: {
      id = R.id.resetStatusButton;
      ButtonComponent resetStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (resetStatusButton == null) {
        break missingId;
      }

      id = R.id.stepByStepGuideButton;
      ButtonComponent stepByStepGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (stepByStepGuideButton == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only when both buttons exist. A different root type
      // throws ClassCastException.
      return new MaintenanceHeaderBinding((LinearLayout) rootView, resetStatusButton,
          stepByStepGuideButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
