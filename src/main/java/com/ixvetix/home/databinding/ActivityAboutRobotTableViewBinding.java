/*
 * Binds the activity_about_robot_table_view layout: a LinearLayout root with a divider, an
 * included toolbar exposed as a nested LayoutToolbarBinding, four selectable rows, two custom text
 * views, a name input and its container. inflate builds the tree, optionally attaches it, and
 * calls bind. bind checks ten ids in a fixed order, creates the toolbar binding as soon as its
 * root is found, and either returns an instance with every field set or throws naming the first id
 * not found.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityAboutRobotTableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Nested binding for the included toolbar; its views are reached through this field, not
   * directly.
   */
  @NonNull
  public final LayoutToolbarBinding headerInclude;

  @NonNull
  public final SelectableRowComponent localOTARow;

  @NonNull
  public final SelectableRowComponent robotBirthdayRow;

  @NonNull
  public final CustomTextView robotName;

  @NonNull
  public final RelativeLayout robotNameContainer;

  @NonNull
  public final EditText robotNameInput;

  @NonNull
  public final CustomTextView robotNameText;

  @NonNull
  public final SelectableRowComponent robotSoftwareRow;

  @NonNull
  public final SelectableRowComponent serialNumberRow;

  /**
   * Private, so every instance comes from bind with all eleven references already checked.
   */
  private ActivityAboutRobotTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull LayoutToolbarBinding headerInclude,
      @NonNull SelectableRowComponent localOTARow,
      @NonNull SelectableRowComponent robotBirthdayRow, @NonNull CustomTextView robotName,
      @NonNull RelativeLayout robotNameContainer, @NonNull EditText robotNameInput,
      @NonNull CustomTextView robotNameText, @NonNull SelectableRowComponent robotSoftwareRow,
      @NonNull SelectableRowComponent serialNumberRow) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerInclude = headerInclude;
    this.localOTARow = localOTARow;
    this.robotBirthdayRow = robotBirthdayRow;
    this.robotName = robotName;
    this.robotNameContainer = robotNameContainer;
    this.robotNameInput = robotNameInput;
    this.robotNameText = robotNameText;
    this.robotSoftwareRow = robotSoftwareRow;
    this.serialNumberRow = serialNumberRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutRobotTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutRobotTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching it is a separate step below.
    View root = inflater.inflate(R.layout.activity_about_robot_table_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutRobotTableViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // Typed as plain View because the divider is used only as a view, with no subclass-specific
      // members.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Built immediately after the header lookup succeeds; if a later id is missing, this nested
      // binding is discarded along with the rest.
      LayoutToolbarBinding binding_headerInclude = LayoutToolbarBinding.bind(headerInclude);

      id = R.id.localOTARow;
      SelectableRowComponent localOTARow = ViewBindings.findChildViewById(rootView, id);
      if (localOTARow == null) {
        break missingId;
      }

      id = R.id.robotBirthdayRow;
      SelectableRowComponent robotBirthdayRow = ViewBindings.findChildViewById(rootView, id);
      if (robotBirthdayRow == null) {
        break missingId;
      }

      id = R.id.robotName;
      CustomTextView robotName = ViewBindings.findChildViewById(rootView, id);
      if (robotName == null) {
        break missingId;
      }

      id = R.id.robotNameContainer;
      RelativeLayout robotNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (robotNameContainer == null) {
        break missingId;
      }

      id = R.id.robotNameInput;
      EditText robotNameInput = ViewBindings.findChildViewById(rootView, id);
      if (robotNameInput == null) {
        break missingId;
      }

      id = R.id.robotNameText;
      CustomTextView robotNameText = ViewBindings.findChildViewById(rootView, id);
      if (robotNameText == null) {
        break missingId;
      }

      id = R.id.robotSoftwareRow;
      SelectableRowComponent robotSoftwareRow = ViewBindings.findChildViewById(rootView, id);
      if (robotSoftwareRow == null) {
        break missingId;
      }

      id = R.id.serialNumberRow;
      SelectableRowComponent serialNumberRow = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberRow == null) {
        break missingId;
      }

      // Several parameters share a type (four SelectableRowComponent, two CustomTextView), so this
      // argument order must match the constructor exactly; a swap would still compile but leave
      // fields pointing at the wrong views.
      return new ActivityAboutRobotTableViewBinding((LinearLayout) rootView, divider,
          binding_headerInclude, localOTARow, robotBirthdayRow, robotName, robotNameContainer,
          robotNameInput, robotNameText, robotSoftwareRow, serialNumberRow);
    }
    // With the first seven children found but robotSoftwareRow missing, id was last set to
    // R.id.robotSoftwareRow, so the exception names that id and serialNumberRow is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
