/*
 * Binds the seven required views of the fragment_provisioning_registration_error layout: a
 * ConstraintLayout root with a close icon, a factory reset ButtonComponent, four CustomTextViews
 * and a reset ProgressBar. inflate creates the tree detached, attaches it only on request, and
 * hands the root to bind. bind looks up the IDs in the order the constructor takes them and stops
 * at the first missing one, throwing with that ID's resource name. A returned binding therefore
 * holds all seven views, or no binding is returned at all.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentProvisioningRegistrationErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ButtonComponent factoryResetButton;

  @NonNull
  public final CustomTextView registrationErrorHeader;

  @NonNull
  public final CustomTextView registrationErrorSubheader;

  @NonNull
  public final CustomTextView resetBulletPoints;

  @NonNull
  public final CustomTextView resetInformation;

  @NonNull
  public final ProgressBar resetProgress;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentProvisioningRegistrationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ButtonComponent factoryResetButton,
      @NonNull CustomTextView registrationErrorHeader,
      @NonNull CustomTextView registrationErrorSubheader, @NonNull CustomTextView resetBulletPoints,
      @NonNull CustomTextView resetInformation, @NonNull ProgressBar resetProgress) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.factoryResetButton = factoryResetButton;
    this.registrationErrorHeader = registrationErrorHeader;
    this.registrationErrorSubheader = registrationErrorSubheader;
    this.resetBulletPoints = resetBulletPoints;
    this.resetInformation = resetInformation;
    this.resetProgress = resetProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProvisioningRegistrationErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root's layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProvisioningRegistrationErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_provisioning_registration_error, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; parent is dereferenced here and so must not be
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProvisioningRegistrationErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. If resetInformation is missing, id is
    // R.id.resetInformation at the break: the five checks before it have passed, and resetProgress
    // is never looked up.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.factoryResetButton;
      ButtonComponent factoryResetButton = ViewBindings.findChildViewById(rootView, id);
      if (factoryResetButton == null) {
        break missingId;
      }

      id = R.id.registrationErrorHeader;
      CustomTextView registrationErrorHeader = ViewBindings.findChildViewById(rootView, id);
      if (registrationErrorHeader == null) {
        break missingId;
      }

      id = R.id.registrationErrorSubheader;
      CustomTextView registrationErrorSubheader = ViewBindings.findChildViewById(rootView, id);
      if (registrationErrorSubheader == null) {
        break missingId;
      }

      id = R.id.resetBulletPoints;
      CustomTextView resetBulletPoints = ViewBindings.findChildViewById(rootView, id);
      if (resetBulletPoints == null) {
        break missingId;
      }

      id = R.id.resetInformation;
      CustomTextView resetInformation = ViewBindings.findChildViewById(rootView, id);
      if (resetInformation == null) {
        break missingId;
      }

      id = R.id.resetProgress;
      ProgressBar resetProgress = ViewBindings.findChildViewById(rootView, id);
      if (resetProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentProvisioningRegistrationErrorBinding((ConstraintLayout) rootView,
          closeButton, factoryResetButton, registrationErrorHeader, registrationErrorSubheader,
          resetBulletPoints, resetInformation, resetProgress);
    }
    // The failure is reported as a NullPointerException carrying the full resource name, not the
    // raw int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
