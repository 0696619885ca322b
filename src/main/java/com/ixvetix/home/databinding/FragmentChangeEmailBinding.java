/*
 * Binds the fragment_change_email layout, rooted at a RelativeLayout, to two ButtonComponent
 * buttons, a CustomTextView and a CustomEditTextView input. inflate creates the view tree and bind
 * resolves each child by ID. Callers get either a binding with every field set or an exception
 * naming the first missing view.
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
import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentChangeEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so a layout whose top view is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonComponent cancelButton;

  @NonNull
  public final CustomTextView descriptionTextView;

  @NonNull
  public final CustomEditTextView emailInput;

  @NonNull
  public final ButtonComponent sendCodeButton;

  private FragmentChangeEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonComponent cancelButton, @NonNull CustomTextView descriptionTextView,
      @NonNull CustomEditTextView emailInput, @NonNull ButtonComponent sendCodeButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.descriptionTextView = descriptionTextView;
    this.emailInput = emailInput;
    this.sendCodeButton = sendCodeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. Attaching is done separately
    // below and assumes parent is non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so when the block is left early it still identifies
    // the failed view. For example, it holds R.id.emailInput if cancelButton and
    // descriptionTextView were found but emailInput was not.
    missingId: {
      id = R.id.cancelButton;
      ButtonComponent cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      CustomTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.emailInput;
      CustomEditTextView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.sendCodeButton;
      ButtonComponent sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      return new FragmentChangeEmailBinding((RelativeLayout) rootView, cancelButton,
          descriptionTextView, emailInput, sendCodeButton);
    }
    // Turns the int id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
