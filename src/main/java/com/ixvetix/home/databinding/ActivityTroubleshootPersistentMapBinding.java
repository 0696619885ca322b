/*
 * Binds the activity_troubleshoot_persistent_map layout: a toolbar include, a FrameLayout, and a
 * RecyclerView under a RelativeLayout root. Inflate builds the tree and forwards its root to bind.
 * Bind resolves the include into a LayoutToolbarBinding and the other two as views, throwing on
 * the first missing ID. An instance thus exists only with all three set.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.home.R;

public final class ActivityTroubleshootPersistentMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the included toolbar in its own binding; its views come from that object.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarInclude;

  @NonNull
  public final FrameLayout troubleshootingFrame;

  @NonNull
  public final RecyclerView troubleshootingList;

  private ActivityTroubleshootPersistentMapBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutToolbarBinding toolbarInclude, @NonNull FrameLayout troubleshootingFrame,
      @NonNull RecyclerView troubleshootingList) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.troubleshootingFrame = troubleshootingFrame;
    this.troubleshootingList = troubleshootingList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTroubleshootPersistentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTroubleshootPersistentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's root; adding to the parent happens
    // next, by hand. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_troubleshoot_persistent_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTroubleshootPersistentMapBinding bind(@NonNull View rootView) {
    // A missing view leaves its ID in id and breaks out to the exception below.
    int id;
    // The toolbar is checked first, so a missing toolbar is reported even if the frame or list is
    // also absent.
    missingId: {
      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // May throw from the toolbar's own lookups before the frame and list are checked.
      LayoutToolbarBinding binding_toolbarInclude = LayoutToolbarBinding.bind(toolbarInclude);

      // This ID is written with an underscore, unlike the camelCase field, so a failure here
      // reports the name troubleshooting_frame.
      id = R.id.troubleshooting_frame;
      FrameLayout troubleshootingFrame = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootingFrame == null) {
        break missingId;
      }

      id = R.id.troubleshootingList;
      RecyclerView troubleshootingList = ViewBindings.findChildViewById(rootView, id);
      if (troubleshootingList == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root type fails this cast with ClassCastException.
      return new ActivityTroubleshootPersistentMapBinding((RelativeLayout) rootView,
          binding_toolbarInclude, troubleshootingFrame, troubleshootingList);
    }
    // Reached only through a break, so id is the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
