/*
 * Binds the five children of R.layout.layout_info_view_template_1 to final fields: three
 * CustomTextViews, an ImageButton and a FrameLayout. The inflate overloads create the tree and
 * hand it to bind, which confirms each child exists before building the object. As a result,
 * callers can use every field without null checks.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.CustomTextView;

public final class LayoutInfoViewTemplate1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView bodyText;

  @NonNull
  public final CustomTextView headingText;

  @NonNull
  public final CustomTextView hyperlinkButton;

  @NonNull
  public final ImageButton replayButton;

  @NonNull
  public final FrameLayout resourceContainer;

  private LayoutInfoViewTemplate1Binding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView bodyText, @NonNull CustomTextView headingText,
      @NonNull CustomTextView hyperlinkButton, @NonNull ImageButton replayButton,
      @NonNull FrameLayout resourceContainer) {
    this.rootView = rootView;
    this.bodyText = bodyText;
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
  public static LayoutInfoViewTemplate1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params; attaching happens afterwards through addView, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutInfoViewTemplate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_info_view_template_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order bodyText, headingText, hyperlinkButton, replayButton,
   * resourceContainer. The first null breaks out of the block, so only one missing view is
   * reported even if several are absent.
   */
  @NonNull
  public static LayoutInfoViewTemplate1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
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

      id = R.id.hyperlinkButton;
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

      // The root is cast to FrameLayout only after all children are found, so a root of another
      // type throws ClassCastException here.
      return new LayoutInfoViewTemplate1Binding((FrameLayout) rootView, bodyText, headingText,
          hyperlinkButton, replayButton, resourceContainer);
    }
    // A missing view raises NullPointerException rather than producing null, which keeps the
    // NonNull return contract. The message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
