/*
 * Gives typed access to the account settings layout: user name and email text, the first-letter
 * view, a loading spinner, two selectable rows and a logout button. inflate builds the tree from
 * R.layout.activity_account_settings and passes the root to bind. bind looks up each required
 * child in turn and builds the binding only when all of them are found. If any child is absent,
 * bind throws a NullPointerException naming that ID, so callers never get a binding with a null
 * field.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityAccountSettingsBinding implements ViewBinding {
  /**
   * Root LinearLayout; the same object is also exposed as activityManageAccount.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountInfo;

  /**
   * Filled by casting the root rather than by a lookup, so it can never trigger the missing-ID
   * error.
   */
  @NonNull
  public final LinearLayout activityManageAccount;

  @NonNull
  public final CustomTextView firstNameLetter;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ButtonComponent logoutButton;

  @NonNull
  public final SelectableRowComponent updatePassRow;

  @NonNull
  public final SelectableRowComponent updateProfileRow;

  @NonNull
  public final CustomTextView userEmail;

  @NonNull
  public final CustomTextView userName;

  private ActivityAccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountInfo, @NonNull LinearLayout activityManageAccount,
      @NonNull CustomTextView firstNameLetter, @NonNull ProgressBar loading,
      @NonNull ButtonComponent logoutButton, @NonNull SelectableRowComponent updatePassRow,
      @NonNull SelectableRowComponent updateProfileRow, @NonNull CustomTextView userEmail,
      @NonNull CustomTextView userName) {
    this.rootView = rootView;
    this.accountInfo = accountInfo;
    this.activityManageAccount = activityManageAccount;
    this.firstNameLetter = firstNameLetter;
    this.loading = loading;
    this.logoutButton = logoutButton;
    this.updatePassRow = updatePassRow;
    this.updateProfileRow = updateProfileRow;
    this.userEmail = userEmail;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attach set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. When attachToParent is true the root is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break out of this block leaves the failing ID in
    // it for the error message below.
    missingId: {
      id = R.id.accountInfo;
      LinearLayout accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }

      // This is a cast of the root itself; a root of another type fails here with
      // ClassCastException rather than with the missing-view error.
      LinearLayout activityManageAccount = (LinearLayout) rootView;

      id = R.id.firstNameLetter;
      CustomTextView firstNameLetter = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLetter == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      ButtonComponent logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.updatePassRow;
      SelectableRowComponent updatePassRow = ViewBindings.findChildViewById(rootView, id);
      if (updatePassRow == null) {
        break missingId;
      }

      id = R.id.updateProfileRow;
      SelectableRowComponent updateProfileRow = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileRow == null) {
        break missingId;
      }

      id = R.id.userEmail;
      CustomTextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userName;
      CustomTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Runs only when none of the eight lookups broke out of the block.
      return new ActivityAccountSettingsBinding((LinearLayout) rootView, accountInfo,
          activityManageAccount, firstNameLetter, loading, logoutButton, updatePassRow,
          updateProfileRow, userEmail, userName);
    }
    // Converts the last assigned ID to its resource name, so a missing userEmail, for example, is
    // reported by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
