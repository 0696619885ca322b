/*
 * Binds the fragment_software_update_available layout: inflate builds the tree, and bind resolves
 * six child views by ID into final fields under a RelativeLayout root. Instances come only from
 * bind, which either returns a binding with every field non-null or throws naming the first ID it
 * could not find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentSoftwareUpdateAvailableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView assetImage;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ButtonComponent startUpdateButton;

  @NonNull
  public final CustomTextView updateAvailableText;

  @NonNull
  public final ButtonComponent updateLaterButton;

  /**
   * startUpdateButton and updateLaterButton are both ButtonComponent, so argument order must match
   * the call in bind; swapping them would compile and wire the buttons the wrong way round.
   */
  private FragmentSoftwareUpdateAvailableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView assetImage, @NonNull LinearLayout bottomContainer,
      @NonNull ProgressBar loading, @NonNull ButtonComponent startUpdateButton,
      @NonNull CustomTextView updateAvailableText, @NonNull ButtonComponent updateLaterButton) {
    this.rootView = rootView;
    this.assetImage = assetImage;
    this.bottomContainer = bottomContainer;
    this.loading = loading;
    this.startUpdateButton = startUpdateButton;
    this.updateAvailableText = updateAvailableText;
    this.updateLaterButton = updateLaterButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoftwareUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* XML attributes are not applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftwareUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root rather than parent; parent only
    // supplies LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_software_update_available, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoftwareUpdateAvailableBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps to the error path with id still set to the ID just tried; the success path
    // returns from inside the block.
    missingId: {
      // For example, if only loading is absent, assetImage and bottomContainer resolve, the break
      // leaves id equal to R.id.loading, and the three later lookups are skipped.
      id = R.id.assetImage;
      ImageView assetImage = ViewBindings.findChildViewById(rootView, id);
      if (assetImage == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.startUpdateButton;
      ButtonComponent startUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (startUpdateButton == null) {
        break missingId;
      }

      id = R.id.updateAvailableText;
      CustomTextView updateAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailableText == null) {
        break missingId;
      }

      id = R.id.updateLaterButton;
      ButtonComponent updateLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (updateLaterButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it runs only after
      // all six lookups have succeeded.
      return new FragmentSoftwareUpdateAvailableBinding((RelativeLayout) rootView, assetImage,
          bottomContainer, loading, startUpdateButton, updateAvailableText, updateLaterButton);
    }
    // Converts the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
