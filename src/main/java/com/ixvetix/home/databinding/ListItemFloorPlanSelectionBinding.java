/*
 * Holds typed references to the views of the floor plan selection list item so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds each required child by id in a fixed order and hands them all to
 * the private constructor. The resulting object cannot be changed after construction: every field
 * is set once and points into the one tree whose root getRoot returns.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.PercentageRingView;
import com.ixvetix.home.R;

import org.apmem.tools.layouts.FlowLayout;

public final class ListItemFloorPlanSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView completionStatusText;

  /**
   * Not a separate child: bind fills it with the root cast to RelativeLayout, so it and getRoot
   * refer to the same view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CustomTextView floorPlanName;

  @NonNull
  public final CustomTextView lastUpdatedText;

  @NonNull
  public final PercentageRingView learningPercentageView;

  @NonNull
  public final FlowLayout mapNameAndStatusContainer;

  @NonNull
  public final ImageView setupIcon;

  private ListItemFloorPlanSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView completionStatusText, @NonNull RelativeLayout container,
      @NonNull CustomTextView floorPlanName, @NonNull CustomTextView lastUpdatedText,
      @NonNull PercentageRingView learningPercentageView,
      @NonNull FlowLayout mapNameAndStatusContainer, @NonNull ImageView setupIcon) {
    this.rootView = rootView;
    this.completionStatusText = completionStatusText;
    this.container = container;
    this.floorPlanName = floorPlanName;
    this.lastUpdatedText = lastUpdatedText;
    this.learningPercentageView = learningPercentageView;
    this.mapNameAndStatusContainer = mapNameAndStatusContainer;
    this.setupIcon = setupIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFloorPlanSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFloorPlanSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attaching, so the parent is used only to build the
    // root's layout params. When attachToParent is true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.list_item_floor_plan_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFloorPlanSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.completionStatusText;
      CustomTextView completionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (completionStatusText == null) {
        break missingId;
      }

      // The root itself serves as container; a root that is not a RelativeLayout fails here with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.floorPlanName;
      CustomTextView floorPlanName = ViewBindings.findChildViewById(rootView, id);
      if (floorPlanName == null) {
        break missingId;
      }

      id = R.id.lastUpdatedText;
      CustomTextView lastUpdatedText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedText == null) {
        break missingId;
      }

      id = R.id.learningPercentageView;
      PercentageRingView learningPercentageView = ViewBindings.findChildViewById(rootView, id);
      if (learningPercentageView == null) {
        break missingId;
      }

      id = R.id.mapNameAndStatusContainer;
      FlowLayout mapNameAndStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapNameAndStatusContainer == null) {
        break missingId;
      }

      id = R.id.setupIcon;
      ImageView setupIcon = ViewBindings.findChildViewById(rootView, id);
      if (setupIcon == null) {
        break missingId;
      }

      return new ListItemFloorPlanSelectionBinding((RelativeLayout) rootView, completionStatusText,
          container, floorPlanName, lastUpdatedText, learningPercentageView,
          mapNameAndStatusContainer, setupIcon);
    }
    // Reached only by a break, when id still holds the first lookup that returned null. For
    // example, a layout without floorPlanName stops at the second lookup, and that id's resource
    // name, in package:type/entry form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
