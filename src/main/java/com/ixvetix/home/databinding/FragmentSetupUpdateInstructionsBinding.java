/*
 * Holds typed references to the views of the update-instructions layout. inflate creates the tree
 * from R.layout.fragment_setup_update_instructions and passes its root to bind. bind finds the
 * image and the instruction text by ID and wraps them, with the LinearLayout root, in a binding
 * whose fields never change after construction.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentSetupUpdateInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView updateInstructions;

  private FragmentSetupUpdateInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull CustomTextView updateInstructions) {
    this.rootView = rootView;
    this.image = image;
    this.updateInstructions = updateInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupUpdateInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupUpdateInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setup_update_instructions, parent, false);
    // The inflater was told not to attach, so attaching happens here. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupUpdateInstructionsBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing child view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.updateInstructions;
      CustomTextView updateInstructions = ViewBindings.findChildViewById(rootView, id);
      if (updateInstructions == null) {
        break missingId;
      }

      return new FragmentSetupUpdateInstructionsBinding((LinearLayout) rootView, image,
          updateInstructions);
    }
    // Turns the failed integer ID into its resource name, so the message identifies the view. For
    // example, the message names updateInstructions when only image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
