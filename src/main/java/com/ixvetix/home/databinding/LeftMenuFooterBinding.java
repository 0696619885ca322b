/*
 * Wraps the inflated left menu footer, a LinearLayout holding five SelectableRowComponent rows,
 * and exposes each row as a final field. Both inflate overloads load the layout and end in bind,
 * and bind can also wrap a view inflated elsewhere. bind looks up every row and either builds the
 * binding or throws. The root LinearLayout is held twice, privately for getRoot and publicly as
 * footerContainer.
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

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class LeftMenuFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectableRowComponent aboutAppRow;

  @NonNull
  public final SelectableRowComponent accountAndPrivacyRow;

  @NonNull
  public final SelectableRowComponent addNewRobotRow;

  @NonNull
  public final SelectableRowComponent bugReportRow;

  /**
   * Same object as rootView; bind casts the root for it instead of looking up a child.
   */
  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final SelectableRowComponent iRobotStoreRow;

  private LeftMenuFooterBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRowComponent aboutAppRow,
      @NonNull SelectableRowComponent accountAndPrivacyRow,
      @NonNull SelectableRowComponent addNewRobotRow,
      @NonNull SelectableRowComponent bugReportRow, @NonNull LinearLayout footerContainer,
      @NonNull SelectableRowComponent iRobotStoreRow) {
    this.rootView = rootView;
    this.aboutAppRow = aboutAppRow;
    this.accountAndPrivacyRow = accountAndPrivacyRow;
    this.addNewRobotRow = addNewRobotRow;
    this.bugReportRow = bugReportRow;
    this.footerContainer = footerContainer;
    this.iRobotStoreRow = iRobotStoreRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it. Attaching is done by
    // addView below, so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.left_menu_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves id at the first row not found. For
    // example, if aboutAppRow exists but accountAndPrivacyRow does not, id holds
    // R.id.accountAndPrivacyRow when the exception is built.
    missingId: {
      id = R.id.aboutAppRow;
      SelectableRowComponent aboutAppRow = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppRow == null) {
        break missingId;
      }

      id = R.id.accountAndPrivacyRow;
      SelectableRowComponent accountAndPrivacyRow = ViewBindings.findChildViewById(rootView, id);
      if (accountAndPrivacyRow == null) {
        break missingId;
      }

      id = R.id.addNewRobotRow;
      SelectableRowComponent addNewRobotRow = ViewBindings.findChildViewById(rootView, id);
      if (addNewRobotRow == null) {
        break missingId;
      }

      id = R.id.bugReportRow;
      SelectableRowComponent bugReportRow = ViewBindings.findChildViewById(rootView, id);
      if (bugReportRow == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout footerContainer = (LinearLayout) rootView;

      id = R.id.iRobotStoreRow;
      SelectableRowComponent iRobotStoreRow = ViewBindings.findChildViewById(rootView, id);
      if (iRobotStoreRow == null) {
        break missingId;
      }

      return new LeftMenuFooterBinding((LinearLayout) rootView, aboutAppRow,
          accountAndPrivacyRow, addNewRobotRow, bugReportRow, footerContainer, iRobotStoreRow);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
