/*
 * Binds the layout_provisioning_info_view_template view tree: a FrameLayout root containing
 * heading, body and hyperlink text views, a content LinearLayout, a replay ImageButton and a
 * resourceContainer FrameLayout. The inflate overloads create the tree unattached, attach it by
 * hand when asked, and pass the root to bind, which checks six children in order and builds the
 * holder only when all are present.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class LayoutProvisioningInfoViewTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView bodyText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CustomTextView headingText;

  @NonNull
  public final CustomTextView hyperlinkButton;

  @NonNull
  public final ImageButton replayButton;

  /**
   * Found by lookup here, so it is a child of the root; in the video details binding the field of
   * the same name is the root itself.
   */
  @NonNull
  public final FrameLayout resourceContainer;

  private LayoutProvisioningInfoViewTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView bodyText, @NonNull LinearLayout contentLayout,
      @NonNull CustomTextView headingText, @NonNull CustomTextView hyperlinkButton,
      @NonNull ImageButton replayButton, @NonNull FrameLayout resourceContainer) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.contentLayout = contentLayout;
    this.headingText = headingText;
    this.hyperlinkButton = hyperlinkButton;
    this.replayButton = replayButton;
    this.resourceContainer = resourceContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProvisioningInfoViewTemplateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProvisioningInfoViewTemplateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the template's own root, which bind needs; addView
    // then attaches it, and fails with NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.layout_provisioning_info_view_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProvisioningInfoViewTemplateBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first required view that is not found.
    int id;
    // Order fixes which id is reported: if both bodyText and resourceContainer are missing, the
    // message names bodyText because the block exits at the first miss.
    missingId: {
      id = R.id.bodyText;
      CustomTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headingText;
      CustomTextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.hyperlinkButton;
      // hyperlinkButton is typed as a CustomTextView, not a button class; a view with that id of
      // another type fails at the assignment with ClassCastException.
      CustomTextView hyperlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (hyperlinkButton == null) {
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

      // The root is cast only here, after all six lookups pass.
      return new LayoutProvisioningInfoViewTemplateBinding((FrameLayout) rootView, bodyText,
          contentLayout, headingText, hyperlinkButton, replayButton, resourceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
