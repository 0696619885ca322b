/*
 * Binds the fragment_account_registration layout to a holder exposing five views and one nested
 * header binding under a ConstraintLayout root. inflate creates the view tree and passes it to
 * bind. bind resolves each child by id in a fixed order, wraps the included header as its own
 * binding, and builds the holder only when every lookup succeeds. The first id that cannot be
 * found is reported in a NullPointerException, and no holder is built.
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

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class FragmentAccountRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView accountFirstLetterView;

  @NonNull
  public final SelectableRowComponent accountInfoCard;

  @NonNull
  public final CustomTextView accountRegistrationWarning;

  /**
   * Holds the binding built from the included header view, not the raw include view.
   */
  @NonNull
  public final IrobotHeaderBinding headerInclude;

  @NonNull
  public final CustomTextView logIntoDiffAccount;

  @NonNull
  public final CustomTextView tryAgainText;

  private FragmentAccountRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView accountFirstLetterView,
      @NonNull SelectableRowComponent accountInfoCard,
      @NonNull CustomTextView accountRegistrationWarning,
      @NonNull IrobotHeaderBinding headerInclude, @NonNull CustomTextView logIntoDiffAccount,
      @NonNull CustomTextView tryAgainText) {
    this.rootView = rootView;
    this.accountFirstLetterView = accountFirstLetterView;
    this.accountInfoCard = accountInfoCard;
    this.accountRegistrationWarning = accountRegistrationWarning;
    this.headerInclude = headerInclude;
    this.logIntoDiffAccount = logIntoDiffAccount;
    this.tryAgainText = tryAgainText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_account_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountRegistrationBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the throw after the block can name it.
    int id;
    missingId: {
      // Lookups run in the order the fields are listed; for example, if accountInfoCard is absent,
      // id still holds R.id.accountInfoCard when the break fires, the message names that id, and
      // the later four views are never searched.
      id = R.id.accountFirstLetterView;
      CustomTextView accountFirstLetterView = ViewBindings.findChildViewById(rootView, id);
      if (accountFirstLetterView == null) {
        break missingId;
      }

      id = R.id.accountInfoCard;
      SelectableRowComponent accountInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoCard == null) {
        break missingId;
      }

      id = R.id.accountRegistrationWarning;
      CustomTextView accountRegistrationWarning = ViewBindings.findChildViewById(rootView, id);
      if (accountRegistrationWarning == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      // Found as a plain View because the include is turned into its own binding on the next step.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Any exception from the nested bind passes out of this method unchanged instead of reaching
      // the missing-id throw.
      IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

      id = R.id.logIntoDiffAccount;
      CustomTextView logIntoDiffAccount = ViewBindings.findChildViewById(rootView, id);
      if (logIntoDiffAccount == null) {
        break missingId;
      }

      id = R.id.tryAgainText;
      CustomTextView tryAgainText = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainText == null) {
        break missingId;
      }

      return new FragmentAccountRegistrationBinding((ConstraintLayout) rootView,
          accountFirstLetterView, accountInfoCard, accountRegistrationWarning,
          binding_headerInclude, logIntoDiffAccount, tryAgainText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
