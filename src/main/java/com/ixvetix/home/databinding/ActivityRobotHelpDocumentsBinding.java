/*
 * Binds the activity_robot_help_documents layout to typed fields. These are four
 * SelectableRowComponent rows and an included toolbar under a LinearLayout root. inflate produces
 * the root and passes it to bind. bind checks each child in field order and builds the binding
 * only when all five are present; otherwise it throws, naming the first missing id.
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

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityRobotHelpDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four row fields share the type SelectableRowComponent but are found by distinct ids, so
   * each must exist in the layout.
   */
  @NonNull
  public final SelectableRowComponent ownersGuideListItem;

  @NonNull
  public final SelectableRowComponent quickStartListItem;

  @NonNull
  public final SelectableRowComponent safetyGuideListItem;

  /**
   * Binding of the included toolbar, built from the include's root view during bind.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarInclude;

  @NonNull
  public final SelectableRowComponent warrantyListItem;

  private ActivityRobotHelpDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRowComponent ownersGuideListItem,
      @NonNull SelectableRowComponent quickStartListItem,
      @NonNull SelectableRowComponent safetyGuideListItem,
      @NonNull LayoutToolbarBinding toolbarInclude,
      @NonNull SelectableRowComponent warrantyListItem) {
    this.rootView = rootView;
    this.ownersGuideListItem = ownersGuideListItem;
    this.quickStartListItem = quickStartListItem;
    this.safetyGuideListItem = safetyGuideListItem;
    this.toolbarInclude = toolbarInclude;
    this.warrantyListItem = warrantyListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobotHelpDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobotHelpDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view equal to the layout root whether or not it is
    // attached below.
    View root = inflater.inflate(R.layout.activity_robot_help_documents, parent, false);
    // Requires a non-null parent here; a null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobotHelpDocumentsBinding bind(@NonNull View rootView) {
    // On a missing view, id names it for the exception below.
    int id;
    // Lookups run in field order, with id updated before each one. If both quickStartListItem and
    // warrantyListItem are missing, only quickStartListItem is reported.
    missingId: {
      id = R.id.ownersGuideListItem;
      SelectableRowComponent ownersGuideListItem = ViewBindings.findChildViewById(rootView, id);
      if (ownersGuideListItem == null) {
        break missingId;
      }

      id = R.id.quickStartListItem;
      SelectableRowComponent quickStartListItem = ViewBindings.findChildViewById(rootView, id);
      if (quickStartListItem == null) {
        break missingId;
      }

      id = R.id.safetyGuideListItem;
      SelectableRowComponent safetyGuideListItem = ViewBindings.findChildViewById(rootView, id);
      if (safetyGuideListItem == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The include's root is passed on to LayoutToolbarBinding, which binds the toolbar's own
      // children.
      LayoutToolbarBinding binding_toolbarInclude = LayoutToolbarBinding.bind(toolbarInclude);

      id = R.id.warrantyListItem;
      SelectableRowComponent warrantyListItem = ViewBindings.findChildViewById(rootView, id);
      if (warrantyListItem == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout fails this
      // cast with a ClassCastException.
      return new ActivityRobotHelpDocumentsBinding((LinearLayout) rootView, ownersGuideListItem,
          quickStartListItem, safetyGuideListItem, binding_toolbarInclude, warrantyListItem);
    }
    // The message carries the resource name, for example one ending in id/warrantyListItem when
    // that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
