/*
 * Holds typed references to the views of the fragment_maps_dev_copy_map layout, whose root must be
 * a FrameLayout. The inflate methods build the view tree and hand its root to bind. bind looks up
 * one primary button, three text views and two separators by id, and stops at the first one that
 * is absent. The private constructor runs only when every lookup succeeds, so each public field is
 * non-null for the life of the binding. A missing view ends in a NullPointerException that names
 * its resource.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;

public final class FragmentMapsDevCopyMapBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonComponent buttonDevCopyMapPrimary;

  @NonNull
  public final CustomTextView textDevCopyMapError;

  @NonNull
  public final CustomTextView textDevCopyMapFinished;

  @NonNull
  public final CustomTextView textDevCopyMapInProgress;

  @NonNull
  public final View viewDevCopyMapSeparatorFinished;

  @NonNull
  public final View viewDevCopyMapSeparatorInProgress;

  /**
   * Private, so instances come only from bind, after all six child lookups have returned non-null
   * views.
   */
  private FragmentMapsDevCopyMapBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonComponent buttonDevCopyMapPrimary,
      @NonNull CustomTextView textDevCopyMapError,
      @NonNull CustomTextView textDevCopyMapFinished,
      @NonNull CustomTextView textDevCopyMapInProgress,
      @NonNull View viewDevCopyMapSeparatorFinished,
      @NonNull View viewDevCopyMapSeparatorInProgress) {
    this.rootView = rootView;
    this.buttonDevCopyMapPrimary = buttonDevCopyMapPrimary;
    this.textDevCopyMapError = textDevCopyMapError;
    this.textDevCopyMapFinished = textDevCopyMapFinished;
    this.textDevCopyMapInProgress = textDevCopyMapInProgress;
    this.viewDevCopyMapSeparatorFinished = viewDevCopyMapSeparatorFinished;
    this.viewDevCopyMapSeparatorInProgress = viewDevCopyMapSeparatorInProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsDevCopyMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout parameters from a container;
    // the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsDevCopyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout root that bind needs rather
    // than the parent. A given parent still supplies layout parameters. Attaching is done by hand
    // below, and that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_maps_dev_copy_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsDevCopyMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.button_dev_copy_map_primary;
      ButtonComponent buttonDevCopyMapPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonDevCopyMapPrimary == null) {
        break missingId;
      }

      id = R.id.text_dev_copy_map_error;
      CustomTextView textDevCopyMapError = ViewBindings.findChildViewById(rootView, id);
      if (textDevCopyMapError == null) {
        break missingId;
      }

      id = R.id.text_dev_copy_map_finished;
      CustomTextView textDevCopyMapFinished = ViewBindings.findChildViewById(rootView, id);
      if (textDevCopyMapFinished == null) {
        break missingId;
      }

      id = R.id.text_dev_copy_map_in_progress;
      CustomTextView textDevCopyMapInProgress = ViewBindings.findChildViewById(rootView, id);
      if (textDevCopyMapInProgress == null) {
        break missingId;
      }

      id = R.id.view_dev_copy_map_separator_finished;
      View viewDevCopyMapSeparatorFinished = ViewBindings.findChildViewById(rootView, id);
      if (viewDevCopyMapSeparatorFinished == null) {
        break missingId;
      }

      id = R.id.view_dev_copy_map_separator_in_progress;
      View viewDevCopyMapSeparatorInProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewDevCopyMapSeparatorInProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // a ClassCastException, even after every lookup has passed.
      return new FragmentMapsDevCopyMapBinding((FrameLayout) rootView, buttonDevCopyMapPrimary,
          textDevCopyMapError, textDevCopyMapFinished, textDevCopyMapInProgress,
          viewDevCopyMapSeparatorFinished, viewDevCopyMapSeparatorInProgress);
    }
    // This line is reached only through a break, so id holds the first view that was not found.
    // For example, if the finished text is absent, the primary button and error lookups have
    // passed, and the message names text_dev_copy_map_finished.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
