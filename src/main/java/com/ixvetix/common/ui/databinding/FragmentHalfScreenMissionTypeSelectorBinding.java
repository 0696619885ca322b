/*
 * Binds the fragment_half_screen_mission_type_selector layout: a ConstraintLayout root with a
 * header bar, header text, close button and a FrameLayout for content. inflate builds the tree and
 * bind resolves the four children once, failing with a NullPointerException that names the first
 * one absent.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.CustomTextView;

public final class FragmentHalfScreenMissionTypeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * A FrameLayout container; this binding only looks it up and does not add content to it.
   */
  @NonNull
  public final FrameLayout contentBlockContainerView;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final CustomTextView headerText;

  private FragmentHalfScreenMissionTypeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull FrameLayout contentBlockContainerView,
      @NonNull LinearLayout headerBar, @NonNull CustomTextView headerText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentBlockContainerView = contentBlockContainerView;
    this.headerBar = headerBar;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHalfScreenMissionTypeSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHalfScreenMissionTypeSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root comes back rather than parent. parent must be
    // non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_half_screen_mission_type_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHalfScreenMissionTypeSelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The lookups run in the order closeButton, contentBlockContainerView, headerBar, headerText.
    // A null result breaks out with id set to that view, and later lookups are skipped.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentBlockContainerView;
      FrameLayout contentBlockContainerView = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockContainerView == null) {
        break missingId;
      }

      id = R.id.headerBar;
      LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.headerText;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root is cast here, after all children are found, so a non-ConstraintLayout root throws
      // ClassCastException only when every child exists.
      return new FragmentHalfScreenMissionTypeSelectorBinding((ConstraintLayout) rootView,
          closeButton, contentBlockContainerView, headerBar, headerText);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
