/*
 * Wraps the account overview layout so callers reach its rows, header and letter views through
 * typed fields instead of ID lookups. Either inflate overload builds the view tree from
 * R.layout.activity_account_overview and hands the root to bind. bind finds each required child,
 * binds the included header into its own binding object, and only then calls the private
 * constructor. A missing child stops bind with a NullPointerException naming that ID, so a
 * returned binding has every field set. The instance holds only references to views that belong to
 * the inflated tree.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityAccountOverviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and it is the same object as
   * activityAccountSettings.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableRowComponent accountInfoRow;

  @NonNull
  public final SelectableRowComponent accountUnavailableRow;

  /**
   * Not filled by a child lookup: bind casts the root into this field, so it and getRoot refer to
   * one view.
   */
  @NonNull
  public final LinearLayout activityAccountSettings;

  @NonNull
  public final SelectableRowComponent appLanguageRow;

  @NonNull
  public final SelectableRowComponent connectedDevicesRow;

  @NonNull
  public final CustomTextView firstNameLetter;

  /**
   * Binding for the included header layout, built from the include's root view rather than kept as
   * a plain view reference.
   */
  @NonNull
  public final IrobotHeaderBinding headerInclude;

  @NonNull
  public final SelectableRowComponent legalInfoRow;

  @NonNull
  public final SelectableRowComponent loginRow;

  @NonNull
  public final SelectableRowComponent metricUnitRow;

  @NonNull
  public final SelectableRowComponent myServicePlansRow;

  @NonNull
  public final SelectableRowComponent notificationRow;

  @NonNull
  public final SelectableRowComponent privacyRow;

  @NonNull
  public final CustomTextView questionMark;

  private ActivityAccountOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRowComponent accountInfoRow,
      @NonNull SelectableRowComponent accountUnavailableRow,
      @NonNull LinearLayout activityAccountSettings,
      @NonNull SelectableRowComponent appLanguageRow,
      @NonNull SelectableRowComponent connectedDevicesRow,
      @NonNull CustomTextView firstNameLetter, @NonNull IrobotHeaderBinding headerInclude,
      @NonNull SelectableRowComponent legalInfoRow, @NonNull SelectableRowComponent loginRow,
      @NonNull SelectableRowComponent metricUnitRow,
      @NonNull SelectableRowComponent myServicePlansRow,
      @NonNull SelectableRowComponent notificationRow, @NonNull SelectableRowComponent privacyRow,
      @NonNull CustomTextView questionMark) {
    this.rootView = rootView;
    this.accountInfoRow = accountInfoRow;
    this.accountUnavailableRow = accountUnavailableRow;
    this.activityAccountSettings = activityAccountSettings;
    this.appLanguageRow = appLanguageRow;
    this.connectedDevicesRow = connectedDevicesRow;
    this.firstNameLetter = firstNameLetter;
    this.headerInclude = headerInclude;
    this.legalInfoRow = legalInfoRow;
    this.loginRow = loginRow;
    this.metricUnitRow = metricUnitRow;
    this.myServicePlansRow = myServicePlansRow;
    this.notificationRow = notificationRow;
    this.privacyRow = privacyRow;
    this.questionMark = questionMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): there is no parent to supply layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the step below. When attachToParent is true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_account_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this labeled block on null, so after the block
    // id holds exactly the ID that failed. For example, if loginRow is absent, every later lookup
    // is skipped and loginRow is reported.
    missingId: {
      id = R.id.accountInfoRow;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view has the ID.
      SelectableRowComponent accountInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoRow == null) {
        break missingId;
      }

      id = R.id.accountUnavailableRow;
      SelectableRowComponent accountUnavailableRow = ViewBindings.findChildViewById(rootView, id);
      if (accountUnavailableRow == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-ID error.
      LinearLayout activityAccountSettings = (LinearLayout) rootView;

      id = R.id.appLanguageRow;
      SelectableRowComponent appLanguageRow = ViewBindings.findChildViewById(rootView, id);
      if (appLanguageRow == null) {
        break missingId;
      }

      id = R.id.connectedDevicesRow;
      SelectableRowComponent connectedDevicesRow = ViewBindings.findChildViewById(rootView, id);
      if (connectedDevicesRow == null) {
        break missingId;
      }

      id = R.id.firstNameLetter;
      CustomTextView firstNameLetter = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLetter == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The include's root is passed to IrobotHeaderBinding.bind, so the header's own children are
      // resolved by that class.
      IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

      id = R.id.legalInfoRow;
      SelectableRowComponent legalInfoRow = ViewBindings.findChildViewById(rootView, id);
      if (legalInfoRow == null) {
        break missingId;
      }

      id = R.id.loginRow;
      SelectableRowComponent loginRow = ViewBindings.findChildViewById(rootView, id);
      if (loginRow == null) {
        break missingId;
      }

      id = R.id.metricUnitRow;
      SelectableRowComponent metricUnitRow = ViewBindings.findChildViewById(rootView, id);
      if (metricUnitRow == null) {
        break missingId;
      }

      id = R.id.myServicePlansRow;
      SelectableRowComponent myServicePlansRow = ViewBindings.findChildViewById(rootView, id);
      if (myServicePlansRow == null) {
        break missingId;
      }

      id = R.id.notificationRow;
      SelectableRowComponent notificationRow = ViewBindings.findChildViewById(rootView, id);
      if (notificationRow == null) {
        break missingId;
      }

      id = R.id.privacyRow;
      SelectableRowComponent privacyRow = ViewBindings.findChildViewById(rootView, id);
      if (privacyRow == null) {
        break missingId;
      }

      id = R.id.questionMark;
      CustomTextView questionMark = ViewBindings.findChildViewById(rootView, id);
      if (questionMark == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root is cast again for the rootView field,
      // which is the same object already held in activityAccountSettings.
      return new ActivityAccountOverviewBinding((LinearLayout) rootView, accountInfoRow,
          accountUnavailableRow, activityAccountSettings, appLanguageRow, connectedDevicesRow, firstNameLetter,
          binding_headerInclude, legalInfoRow, loginRow, metricUnitRow, myServicePlansRow,
          notificationRow, privacyRow, questionMark);
    }
    // Only reached by a break; getResourceName turns the numeric ID into its package:type/name
    // form, so the message ends in something like id/loginRow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
