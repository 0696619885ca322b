/*
 * Binds the fragment_software_update_succeeded layout. inflate builds the tree, and bind resolves
 * a ButtonComponent and a CustomVideoView by ID and casts the root to RelativeLayout. bind returns
 * a binding only when both views are found; otherwise it throws naming the missing ID.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.home.R;

public final class FragmentSoftwareUpdateSucceededBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonComponent continueButton;

  @NonNull
  public final CustomVideoView customVideoView;

  private FragmentSoftwareUpdateSucceededBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonComponent continueButton, @NonNull CustomVideoView customVideoView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.customVideoView = customVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoftwareUpdateSucceededBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* XML attributes are not applied and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftwareUpdateSucceededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_software_update_succeeded, parent, false);
    // A true flag requires a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoftwareUpdateSucceededBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break lands here with id holding the ID that was not found.
    missingId: {
      id = R.id.continueButton;
      ButtonComponent continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // For example, if continueButton resolves but customVideoView does not, id stays
      // R.id.customVideoView and the message names that view.
      id = R.id.customVideoView;
      CustomVideoView customVideoView = ViewBindings.findChildViewById(rootView, id);
      if (customVideoView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException for a root that
      // is not a RelativeLayout.
      return new FragmentSoftwareUpdateSucceededBinding((RelativeLayout) rootView, continueButton,
          customVideoView);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
