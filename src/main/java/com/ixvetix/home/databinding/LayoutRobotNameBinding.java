/*
 * Holds typed references to the robot-name layout: a header text, a name edit field, a solid
 * button and a title bar inside a ConstraintLayout root. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor, so an instance exists only after every child
 * has been found by id. If a child is absent, bind throws instead of returning.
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

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CommonHeaderBar;
import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * ViewBinding generated from the XML file res/layout/layout_robot_name.xml.
 * This class contains references to the views defined in that layout.
 */
public final class LayoutRobotNameBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same root object here and in rootView, so either field
   * can be used.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final CustomEditTextView robotName;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent solidButton;

  @NonNull
  public final CommonHeaderBar titleBar;

  private LayoutRobotNameBinding(@NonNull ConstraintLayout root, @NonNull CustomTextView header,
      @NonNull CustomEditTextView robotName, @NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent solidButton, @NonNull CommonHeaderBar titleBar) {
    this.root = root;
    this.header = header;
    this.robotName = robotName;
    this.rootView = rootView;
    this.solidButton = solidButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRobotNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRobotNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params; the branch
    // below attaches by hand and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_robot_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRobotNameBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each id is stored before its lookup, so a break leaves the first missing one in the order
    // header, robotName, solidButton, titleBar.
    missingId: {
      id = R.id.header;
      CustomTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.robotName;
      CustomEditTextView robotName = ViewBindings.findChildViewById(rootView, id);
      if (robotName == null) {
        break missingId;
      }

      // The root itself fills rootView; a root that is not a ConstraintLayout throws
      // ClassCastException here, only after header and robotName were found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.solidButton;
      ButtonComponent solidButton = ViewBindings.findChildViewById(rootView, id);
      if (solidButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonHeaderBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new LayoutRobotNameBinding((ConstraintLayout) rootView, header, robotName, rootView_,
          solidButton, titleBar);
    }
    // getResourceName expands the numeric id into package, type and entry so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
