/*
 * Binds the fragment_software_update_failed layout to four final fields under a RelativeLayout
 * root: an image, a bottom container and two ButtonComponent buttons. inflate builds the tree and
 * delegates to bind, which returns a fully populated binding or throws naming the first ID it
 * could not find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

public final class FragmentSoftwareUpdateFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView assetImage;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ButtonComponent retryUpdateButton;

  @NonNull
  public final ButtonComponent updateLaterButton;

  /**
   * retryUpdateButton and updateLaterButton share the ButtonComponent type, so argument order must
   * match bind's call; swapped arguments would still compile.
   */
  private FragmentSoftwareUpdateFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView assetImage, @NonNull LinearLayout bottomContainer,
      @NonNull ButtonComponent retryUpdateButton, @NonNull ButtonComponent updateLaterButton) {
    this.rootView = rootView;
    this.assetImage = assetImage;
    this.bottomContainer = bottomContainer;
    this.retryUpdateButton = retryUpdateButton;
    this.updateLaterButton = updateLaterButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoftwareUpdateFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* XML attributes are dropped and the caller
    // must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftwareUpdateFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent only supplies
    // LayoutParams here.
    View root = inflater.inflate(R.layout.fragment_software_update_failed, parent, false);
    // Requires a non-null parent when true; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoftwareUpdateFailedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed check breaks out here with id holding the ID that was not found.
    missingId: {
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

      id = R.id.retryUpdateButton;
      ButtonComponent retryUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (retryUpdateButton == null) {
        break missingId;
      }

      // For example, if the first three views resolve and updateLaterButton is missing, id equals
      // R.id.updateLaterButton when the break runs.
      id = R.id.updateLaterButton;
      ButtonComponent updateLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (updateLaterButton == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after every lookup succeeds, and throws
      // ClassCastException for any other root type.
      return new FragmentSoftwareUpdateFailedBinding((RelativeLayout) rootView, assetImage,
          bottomContainer, retryUpdateButton, updateLaterButton);
    }
    // Converts the numeric ID to its package:type/entry name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
