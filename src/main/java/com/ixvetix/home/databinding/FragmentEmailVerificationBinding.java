/*
 * Binds the email-verification layout. inflate loads the layout, and bind looks up ten views by id
 * in a fixed order, from bannerView to verifyButton, building the binding only if all are found. A
 * miss ends in a NullPointerException naming the first absent view, so the lookup order decides
 * which id a caller sees when several are missing. The fields are public and final, set once by
 * the private constructor, and getRoot returns the root as a ConstraintLayout.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.BannerView;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentEmailVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final CustomEditTextView codeInput;

  @NonNull
  public final CustomTextView description1TextView;

  @NonNull
  public final CustomTextView description2TextView;

  @NonNull
  public final CustomTextView inputErrorTextView;

  @NonNull
  public final ButtonComponent sendNewCodeButton;

  @NonNull
  public final CustomTextView sendNewCodeTextView;

  @NonNull
  public final ButtonComponent updateEmailButton;

  @NonNull
  public final CustomTextView updateEmailTextView;

  @NonNull
  public final ButtonComponent verifyButton;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private FragmentEmailVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView bannerView, @NonNull CustomEditTextView codeInput,
      @NonNull CustomTextView description1TextView, @NonNull CustomTextView description2TextView,
      @NonNull CustomTextView inputErrorTextView, @NonNull ButtonComponent sendNewCodeButton,
      @NonNull CustomTextView sendNewCodeTextView, @NonNull ButtonComponent updateEmailButton,
      @NonNull CustomTextView updateEmailTextView, @NonNull ButtonComponent verifyButton) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.codeInput = codeInput;
    this.description1TextView = description1TextView;
    this.description2TextView = description2TextView;
    this.inputErrorTextView = inputErrorTextView;
    this.sendNewCodeButton = sendNewCodeButton;
    this.sendNewCodeTextView = sendNewCodeTextView;
    this.updateEmailButton = updateEmailButton;
    this.updateEmailTextView = updateEmailTextView;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not taken from any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does it only when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is set before its lookup, so a break leaves id pointing at the missing view. If
      // bannerView and codeInput are found but description1TextView is not, the error names
      // description1TextView even if later views are also absent.
      id = R.id.bannerView;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.codeInput;
      CustomEditTextView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.description1TextView;
      CustomTextView description1TextView = ViewBindings.findChildViewById(rootView, id);
      if (description1TextView == null) {
        break missingId;
      }

      id = R.id.description2TextView;
      CustomTextView description2TextView = ViewBindings.findChildViewById(rootView, id);
      if (description2TextView == null) {
        break missingId;
      }

      id = R.id.inputErrorTextView;
      CustomTextView inputErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputErrorTextView == null) {
        break missingId;
      }

      id = R.id.sendNewCodeButton;
      ButtonComponent sendNewCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendNewCodeButton == null) {
        break missingId;
      }

      id = R.id.sendNewCodeTextView;
      CustomTextView sendNewCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendNewCodeTextView == null) {
        break missingId;
      }

      id = R.id.updateEmailButton;
      ButtonComponent updateEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (updateEmailButton == null) {
        break missingId;
      }

      id = R.id.updateEmailTextView;
      CustomTextView updateEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateEmailTextView == null) {
        break missingId;
      }

      id = R.id.verifyButton;
      ButtonComponent verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new FragmentEmailVerificationBinding((ConstraintLayout) rootView, bannerView,
          codeInput, description1TextView, description2TextView, inputErrorTextView,
          sendNewCodeButton, sendNewCodeTextView, updateEmailButton, updateEmailTextView,
          verifyButton);
    }
    // Converts the numeric id to its resource name for the message; this runs only on the break
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
