/*
 * Binds the home-address layout: a ConstraintLayout root with an address input, a button to clear
 * it, a description, a loading bar, a container for a map, a save button and an image. Several of
 * these are custom types from the com.ixvetix.common.ui.view package. inflate creates the tree and
 * hands it to bind, which checks each child in turn and throws on the first absence, so a returned
 * binding has every field set.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomEditTextNoEmoji;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentHomeAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clearTextButton;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomEditTextNoEmoji editAddress;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * Only the container view is held; the fragment placed inside it is not reachable through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ButtonComponent save;

  @NonNull
  public final ImageView transparentImage;

  private FragmentHomeAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton clearTextButton, @NonNull CustomTextView description,
      @NonNull CustomEditTextNoEmoji editAddress, @NonNull ProgressBar loadingProgressBar,
      @NonNull FragmentContainerView map, @NonNull ButtonComponent save,
      @NonNull ImageView transparentImage) {
    this.rootView = rootView;
    this.clearTextButton = clearTextButton;
    this.description = description;
    this.editAddress = editAddress;
    this.loadingProgressBar = loadingProgressBar;
    this.map = map;
    this.save = save;
    this.transparentImage = transparentImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params from the XML are not generated here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only shapes the root's layout
    // params, and attaching happens explicitly below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAddressBinding bind(@NonNull View rootView) {
    // Holds the id being checked; after a break it names the first missing view in the
    // alphabetical order the checks follow, e.g. editAddress rather than map when both are absent.
    int id;
    missingId: {
      id = R.id.clearTextButton;
      ImageButton clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.editAddress;
      // Assigning to the custom type casts the found view, so a different widget class under this
      // id fails with ClassCastException rather than a null result.
      CustomEditTextNoEmoji editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.save;
      ButtonComponent save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The layout id is snake_case while the field is camelCase, so search the layout for
      // transparent_image, not transparentImage.
      id = R.id.transparent_image;
      ImageView transparentImage = ViewBindings.findChildViewById(rootView, id);
      if (transparentImage == null) {
        break missingId;
      }

      return new FragmentHomeAddressBinding((ConstraintLayout) rootView, clearTextButton,
          description, editAddress, loadingProgressBar, map, save, transparentImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
