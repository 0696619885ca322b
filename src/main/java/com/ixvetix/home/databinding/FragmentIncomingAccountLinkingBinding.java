/*
 * Collects the eleven child views of the fragment_incoming_account_linking layout, plus its
 * ConstraintLayout root, into one object with a public final field per child. Callers either
 * inflate the layout through one of the inflate overloads or wrap an existing view with bind. Both
 * paths end in bind, which must find every child or throws.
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

public final class FragmentIncomingAccountLinkingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountImage;

  @NonNull
  public final ButtonComponent cancelButton;

  @NonNull
  public final ImageView companyLogo;

  /**
   * A nested ConstraintLayout located by id under the root; it is not the root, which is held
   * separately in rootView.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final CustomTextView emailTextView;

  @NonNull
  public final ButtonComponent linkButton;

  @NonNull
  public final CustomTextView linkingDescription;

  @NonNull
  public final CustomTextView linkingHeader;

  @NonNull
  public final ProgressBar linkingProgressBar;

  /**
   * Declared as plain View, so bind accepts any view class under the solidLine id, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View solidLine;

  @NonNull
  public final CustomTextView switchAccount;

  private FragmentIncomingAccountLinkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountImage, @NonNull ButtonComponent cancelButton,
      @NonNull ImageView companyLogo, @NonNull ConstraintLayout contentContainer,
      @NonNull CustomTextView emailTextView, @NonNull ButtonComponent linkButton,
      @NonNull CustomTextView linkingDescription, @NonNull CustomTextView linkingHeader,
      @NonNull ProgressBar linkingProgressBar, @NonNull View solidLine,
      @NonNull CustomTextView switchAccount) {
    this.rootView = rootView;
    this.accountImage = accountImage;
    this.cancelButton = cancelButton;
    this.companyLogo = companyLogo;
    this.contentContainer = contentContainer;
    this.emailTextView = emailTextView;
    this.linkButton = linkButton;
    this.linkingDescription = linkingDescription;
    this.linkingHeader = linkingHeader;
    this.linkingProgressBar = linkingProgressBar;
    this.solidLine = solidLine;
    this.switchAccount = switchAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomingAccountLinkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent for layout params and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomingAccountLinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root itself rather than
    // the parent; attaching, if asked, happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_incoming_account_linking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomingAccountLinkingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Eleven lookups run in this order and stop at the first null; with accountImage and
      // cancelButton found but companyLogo missing, id is R.id.companyLogo and no later view is
      // checked.
      id = R.id.accountImage;
      ImageView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      ButtonComponent cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.companyLogo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      CustomTextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.linkButton;
      ButtonComponent linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.linkingDescription;
      CustomTextView linkingDescription = ViewBindings.findChildViewById(rootView, id);
      if (linkingDescription == null) {
        break missingId;
      }

      id = R.id.linkingHeader;
      CustomTextView linkingHeader = ViewBindings.findChildViewById(rootView, id);
      if (linkingHeader == null) {
        break missingId;
      }

      id = R.id.linkingProgressBar;
      ProgressBar linkingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linkingProgressBar == null) {
        break missingId;
      }

      id = R.id.solidLine;
      // A View lookup matches whatever class the layout uses for this id, so only its absence can
      // fail here.
      View solidLine = ViewBindings.findChildViewById(rootView, id);
      if (solidLine == null) {
        break missingId;
      }

      id = R.id.switchAccount;
      CustomTextView switchAccount = ViewBindings.findChildViewById(rootView, id);
      if (switchAccount == null) {
        break missingId;
      }

      // All children are found before the root is cast; a root that is not a ConstraintLayout then
      // throws ClassCastException rather than the missing-view error.
      return new FragmentIncomingAccountLinkingBinding((ConstraintLayout) rootView, accountImage,
          cancelButton, companyLogo, contentContainer, emailTextView, linkButton, linkingDescription,
          linkingHeader, linkingProgressBar, solidLine, switchAccount);
    }
    // The numeric id is turned into its resource name for the message, for example one ending in
    // :id/companyLogo for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
