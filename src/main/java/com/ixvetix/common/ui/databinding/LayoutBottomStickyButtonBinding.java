/*
 * Wraps the sticky bottom-button layout, a LinearLayout root holding an action button, a divider
 * view and a description text. inflate builds the tree and passes its root to bind. bind resolves
 * the three children by their underscore-style ids and maps them onto camelCase fields. It throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;

public final class LayoutBottomStickyButtonBinding implements ViewBinding {
  /**
   * The layout root. bind casts the view it is given to LinearLayout, so binding any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonComponent actionButton;

  @NonNull
  public final View actionButtonDivider;

  @NonNull
  public final CustomTextView actionDescription;

  private LayoutBottomStickyButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonComponent actionButton, @NonNull View actionButtonDivider,
      @NonNull CustomTextView actionDescription) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonDivider = actionButtonDivider;
    this.actionDescription = actionDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomStickyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomStickyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the parent's layout params apply to
    // the root without attaching it. addView then attaches only on request, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_sticky_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomStickyButtonBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_button;
      ButtonComponent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_button_divider;
      View actionButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonDivider == null) {
        break missingId;
      }

      id = R.id.action_description;
      CustomTextView actionDescription = ViewBindings.findChildViewById(rootView, id);
      if (actionDescription == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new LayoutBottomStickyButtonBinding((LinearLayout) rootView, actionButton,
          actionButtonDivider, actionDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
