/*
 * Binds the views of the activity_reset_table_view layout to typed final fields. inflate(inflater)
 * delegates to the three-argument inflate with no parent, which inflates the layout and hands its
 * root to bind. bind checks seven children in field order and stops at the first one absent. So a
 * layout missing both descText and resetButton reports only descText.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityResetTableViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView descText;

  /**
   * Declared as a FrameLayout, so the view with id loading must be a FrameLayout in the layout;
   * otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final SelectableRowComponent mapsBackupRow;

  @NonNull
  public final ButtonComponent resetButton;

  @NonNull
  public final CustomTextView resetUnavailableText;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Wraps the included toolbar's root view, which bind hands to LayoutToolbarBinding.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarInclude;

  private ActivityResetTableViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView descText, @NonNull FrameLayout loading,
      @NonNull SelectableRowComponent mapsBackupRow, @NonNull ButtonComponent resetButton,
      @NonNull CustomTextView resetUnavailableText, @NonNull LinearLayout titleContainer,
      @NonNull LayoutToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.descText = descText;
    this.loading = loading;
    this.mapsBackupRow = mapsBackupRow;
    this.resetButton = resetButton;
    this.resetUnavailableText = resetUnavailableText;
    this.titleContainer = titleContainer;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent, when given, to build the root's
    // layout params, and it returns the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_reset_table_view, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetTableViewBinding bind(@NonNull View rootView) {
    // On a missing view, id names it for the exception below.
    int id;
    // id is reassigned before every lookup, so any break leaves it holding the id of the view that
    // was just found missing.
    missingId: {
      id = R.id.descText;
      CustomTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mapsBackupRow;
      SelectableRowComponent mapsBackupRow = ViewBindings.findChildViewById(rootView, id);
      if (mapsBackupRow == null) {
        break missingId;
      }

      id = R.id.resetButton;
      ButtonComponent resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.resetUnavailableText;
      CustomTextView resetUnavailableText = ViewBindings.findChildViewById(rootView, id);
      if (resetUnavailableText == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar's root is found by the include's id, and its own children are then bound by
      // LayoutToolbarBinding.
      LayoutToolbarBinding binding_toolbarInclude = LayoutToolbarBinding.bind(toolbarInclude);

      // Reached only when all seven lookups returned views; the root must be a RelativeLayout for
      // this cast to succeed.
      return new ActivityResetTableViewBinding((RelativeLayout) rootView, descText, loading,
          mapsBackupRow, resetButton, resetUnavailableText, titleContainer, binding_toolbarInclude);
    }
    // Turns the numeric id into a readable resource name for the message; a missing mapsBackupRow,
    // for example, yields a name ending in id/mapsBackupRow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
