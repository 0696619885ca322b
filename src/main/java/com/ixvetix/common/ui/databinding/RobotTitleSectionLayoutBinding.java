/*
 * Binds the robot_title_section_layout, a ConstraintLayout holding two ButtonComponents, a divider
 * View and a CustomTextView, to typed final fields. inflate builds the view tree and passes it to
 * bind, which looks up each child by ID in a fixed order inside a labeled block. The first lookup
 * that returns null leaves the block with that ID still in id, and the code after the block turns
 * it into an exception. Only when all four views are found is the binding built.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;

public final class RobotTitleSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent addTeamingOption;

  @NonNull
  public final View divider;

  @NonNull
  public final ButtonComponent removeTeamingOption;

  @NonNull
  public final CustomTextView robotName;

  private RobotTitleSectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent addTeamingOption, @NonNull View divider,
      @NonNull ButtonComponent removeTeamingOption, @NonNull CustomTextView robotName) {
    this.rootView = rootView;
    this.addTeamingOption = addTeamingOption;
    this.divider = divider;
    this.removeTeamingOption = removeTeamingOption;
    this.robotName = robotName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotTitleSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotTitleSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. When attaching is requested, the addView below
    // attaches the root.
    View root = inflater.inflate(R.layout.robot_title_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotTitleSectionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The block ends in a return, so only a break reaches the error path, and a break always skips
    // the constructor call.
    missingId: {
      id = R.id.addTeamingOption;
      ButtonComponent addTeamingOption = ViewBindings.findChildViewById(rootView, id);
      if (addTeamingOption == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.removeTeamingOption;
      ButtonComponent removeTeamingOption = ViewBindings.findChildViewById(rootView, id);
      if (removeTeamingOption == null) {
        break missingId;
      }

      id = R.id.robotName;
      CustomTextView robotName = ViewBindings.findChildViewById(rootView, id);
      if (robotName == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new RobotTitleSectionLayoutBinding((ConstraintLayout) rootView, addTeamingOption,
          divider, removeTeamingOption, robotName);
    }
    // getResourceName maps the int ID back to its package:type/name form. For example, a missing
    // divider ends the message with id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
