/*
 * Holds the views of the SSID list layout: available and suggested headers, a link text, two
 * FrameLayouts (listView and suggested) and the ConstraintLayout root. The root is exposed twice,
 * through getRoot and the public ssidListContainer field, because bind stores the same object in
 * both. Either inflate overload ends in bind, which verifies all five children by id and throws
 * with the name of the first one missing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * ViewBinding generated from the XML file res/layout/layout_ssid_list.xml.
 * This class contains references to the views defined in that layout.
 */
public final class LayoutSsidListBinding implements ViewBinding {
  /**
   * Same instance as ssidListContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView availableHeader;

  @NonNull
  public final CustomTextView linkButton;

  @NonNull
  public final FrameLayout listView;

  @NonNull
  public final ConstraintLayout ssidListContainer;

  @NonNull
  public final FrameLayout suggested;

  @NonNull
  public final CustomTextView suggestedHeader;

  private LayoutSsidListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView availableHeader, @NonNull CustomTextView linkButton,
      @NonNull FrameLayout listView, @NonNull ConstraintLayout ssidListContainer,
      @NonNull FrameLayout suggested, @NonNull CustomTextView suggestedHeader) {
    this.rootView = rootView;
    this.availableHeader = availableHeader;
    this.linkButton = linkButton;
    this.listView = listView;
    this.ssidListContainer = ssidListContainer;
    this.suggested = suggested;
    this.suggestedHeader = suggestedHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSsidListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSsidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; the addView branch attaches it and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ssid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSsidListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Order: availableHeader, linkButton, listView, suggested, suggestedHeader; id names the first
    // one findChildViewById cannot find.
    missingId: {
      id = R.id.availableHeader;
      CustomTextView availableHeader = ViewBindings.findChildViewById(rootView, id);
      if (availableHeader == null) {
        break missingId;
      }

      id = R.id.linkButton;
      CustomTextView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.listView;
      FrameLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // ssidListContainer is the root view itself, not a looked-up child; a non-ConstraintLayout
      // root throws ClassCastException here, only after the first three lookups succeed.
      ConstraintLayout ssidListContainer = (ConstraintLayout) rootView;

      id = R.id.suggested;
      FrameLayout suggested = ViewBindings.findChildViewById(rootView, id);
      if (suggested == null) {
        break missingId;
      }

      id = R.id.suggestedHeader;
      CustomTextView suggestedHeader = ViewBindings.findChildViewById(rootView, id);
      if (suggestedHeader == null) {
        break missingId;
      }

      // The root is cast again for the private field, so both root fields refer to one object.
      return new LayoutSsidListBinding((ConstraintLayout) rootView, availableHeader, linkButton,
          listView, ssidListContainer, suggested, suggestedHeader);
    }
    // Builds the message from the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
