/*
 * Binds the already-registered-robot screen: a toolbar include, robot and lock images, a title and
 * description, and help and switch-accounts buttons. Both inflate overloads create the tree from
 * R.layout.activity_already_registered_robot and pass its root to bind. bind resolves each
 * required child by ID in a fixed order and wraps the toolbar include in its own
 * LayoutToolbarBinding. It constructs the binding only after every lookup has succeeded; otherwise
 * it throws a NullPointerException naming the first ID that was absent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ActivityAlreadyRegisteredRobotBinding implements ViewBinding {
  /**
   * The root view, returned as a ConstraintLayout by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent helpButton;

  @NonNull
  public final ImageView lockedIcon;

  @NonNull
  public final ImageView robotImage;

  @NonNull
  public final RelativeLayout robotLockedView;

  @NonNull
  public final CustomTextView robotRegisteredDescription;

  @NonNull
  public final CustomTextView robotRegisteredTitle;

  @NonNull
  public final ButtonComponent switchAccountsButton;

  /**
   * Nested binding for the included toolbar, so the toolbar's children are reached through this
   * object's fields.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarInclude;

  private ActivityAlreadyRegisteredRobotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent helpButton, @NonNull ImageView lockedIcon,
      @NonNull ImageView robotImage, @NonNull RelativeLayout robotLockedView,
      @NonNull CustomTextView robotRegisteredDescription,
      @NonNull CustomTextView robotRegisteredTitle,
      @NonNull ButtonComponent switchAccountsButton, @NonNull LayoutToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.helpButton = helpButton;
    this.lockedIcon = lockedIcon;
    this.robotImage = robotImage;
    this.robotLockedView = robotLockedView;
    this.robotRegisteredDescription = robotRegisteredDescription;
    this.robotRegisteredTitle = robotRegisteredTitle;
    this.switchAccountsButton = switchAccountsButton;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlreadyRegisteredRobotBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlreadyRegisteredRobotBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater; a true value with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_already_registered_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlreadyRegisteredRobotBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields. The first null breaks out with id still naming that
    // view, so later views are not searched.
    missingId: {
      id = R.id.helpButton;
      ButtonComponent helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.lockedIcon;
      ImageView lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }

      id = R.id.robotImage;
      ImageView robotImage = ViewBindings.findChildViewById(rootView, id);
      if (robotImage == null) {
        break missingId;
      }

      id = R.id.robotLockedView;
      RelativeLayout robotLockedView = ViewBindings.findChildViewById(rootView, id);
      if (robotLockedView == null) {
        break missingId;
      }

      id = R.id.robotRegisteredDescription;
      CustomTextView robotRegisteredDescription = ViewBindings.findChildViewById(rootView, id);
      if (robotRegisteredDescription == null) {
        break missingId;
      }

      id = R.id.robotRegisteredTitle;
      CustomTextView robotRegisteredTitle = ViewBindings.findChildViewById(rootView, id);
      if (robotRegisteredTitle == null) {
        break missingId;
      }

      id = R.id.switchAccountsButton;
      ButtonComponent switchAccountsButton = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountsButton == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      // The include is first found as a plain View, so a missing include is reported like any
      // other missing ID before LayoutToolbarBinding ever sees it.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // LayoutToolbarBinding.bind resolves the toolbar's own children from the include's root.
      LayoutToolbarBinding binding_toolbarInclude = LayoutToolbarBinding.bind(toolbarInclude);

      // The root is cast to ConstraintLayout here; a different root type throws ClassCastException
      // only after all lookups have passed.
      return new ActivityAlreadyRegisteredRobotBinding((ConstraintLayout) rootView, helpButton,
          lockedIcon, robotImage, robotLockedView, robotRegisteredDescription,
          robotRegisteredTitle, switchAccountsButton, binding_toolbarInclude);
    }
    // Reached only by a break; the ID is turned into its resource name so the exception says which
    // view, for example switchAccountsButton, is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
