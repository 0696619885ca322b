/*
 * Exposes the views of the setup info template: heading and body texts, a replay ImageButton, a
 * FrameLayout resourceContainer and a Guideline below it, all under a ConstraintLayout root.
 * inflate builds the view tree and hands it to bind, and bind calls the private constructor only
 * after confirming that all five children exist. A missing child ends bind with a
 * NullPointerException naming that child's id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * ViewBinding generated from the XML file res/layout/layout_setup_robot_info_view_template.xml.
 * This class contains references to the views defined in that layout.
 */
public final class LayoutSetupRobotInfoViewTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView bodyText;

  @NonNull
  public final CustomTextView headingText;

  @NonNull
  public final ImageButton replayButton;

  @NonNull
  public final FrameLayout resourceContainer;

  /**
   * A Guideline is a ConstraintLayout positioning helper; it is looked up like any other child, so
   * the layout must declare it or bind fails.
   */
  @NonNull
  public final Guideline resourceContainerGuideBottom;

  private LayoutSetupRobotInfoViewTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView bodyText, @NonNull CustomTextView headingText,
      @NonNull ImageButton replayButton, @NonNull FrameLayout resourceContainer,
      @NonNull Guideline resourceContainerGuideBottom) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.headingText = headingText;
    this.replayButton = replayButton;
    this.resourceContainer = resourceContainer;
    this.resourceContainerGuideBottom = resourceContainerGuideBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetupRobotInfoViewTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetupRobotInfoViewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; when it is true, the addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_setup_robot_info_view_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetupRobotInfoViewTemplateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Checks run bodyText, headingText, replayButton, resourceContainer,
    // resourceContainer_guide_bottom, and id keeps whichever was tried when a lookup fails.
    missingId: {
      id = R.id.bodyText;
      CustomTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.headingText;
      CustomTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.replayButton;
      ImageButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.resourceContainer;
      FrameLayout resourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (resourceContainer == null) {
        break missingId;
      }

      // The id keeps its underscore form while the field is camel case, so search for
      // resourceContainer_guide_bottom when tracing this view in the layout.
      id = R.id.resourceContainer_guide_bottom;
      Guideline resourceContainerGuideBottom = ViewBindings.findChildViewById(rootView, id);
      if (resourceContainerGuideBottom == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found; another
      // root type throws ClassCastException.
      return new LayoutSetupRobotInfoViewTemplateBinding((ConstraintLayout) rootView, bodyText,
          headingText, replayButton, resourceContainer, resourceContainerGuideBottom);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
