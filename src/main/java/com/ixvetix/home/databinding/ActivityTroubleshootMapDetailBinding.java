/*
 * Binds the activity_troubleshoot_map_detail layout under a LinearLayout root. Its parts are three
 * ButtonComponents for deleting a map and starting cleaning or training runs, a description
 * CustomTextView, a CustomVideoView, and a toolbar include. Inflate creates the tree and passes
 * its root to bind. Bind looks up each view in turn, binds the toolbar include through
 * LayoutToolbarBinding, and throws on the first ID it cannot find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.home.R;

public final class ActivityTroubleshootMapDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonComponent deleteMap;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final ButtonComponent startCleaningRun;

  @NonNull
  public final ButtonComponent startTrainingRun;

  /**
   * A nested binding built from the view with the toolbarInclude ID; toolbar widgets are reached
   * through it, not through fields here.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarInclude;

  @NonNull
  public final CustomVideoView video;

  private ActivityTroubleshootMapDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonComponent deleteMap, @NonNull CustomTextView description,
      @NonNull ButtonComponent startCleaningRun, @NonNull ButtonComponent startTrainingRun,
      @NonNull LayoutToolbarBinding toolbarInclude, @NonNull CustomVideoView video) {
    this.rootView = rootView;
    this.deleteMap = deleteMap;
    this.description = description;
    this.startCleaningRun = startCleaningRun;
    this.startTrainingRun = startTrainingRun;
    this.toolbarInclude = toolbarInclude;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTroubleshootMapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTroubleshootMapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this step; a null parent with attachToParent
    // true fails on addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_troubleshoot_map_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTroubleshootMapDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves its ID in id and breaks out to the exception below.
    int id;
    // Checks run as deleteMap, description, startCleaningRun, startTrainingRun, toolbarInclude,
    // then video; the first missing one is the only one reported.
    missingId: {
      id = R.id.deleteMap;
      ButtonComponent deleteMap = ViewBindings.findChildViewById(rootView, id);
      if (deleteMap == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.startCleaningRun;
      ButtonComponent startCleaningRun = ViewBindings.findChildViewById(rootView, id);
      if (startCleaningRun == null) {
        break missingId;
      }

      id = R.id.startTrainingRun;
      ButtonComponent startTrainingRun = ViewBindings.findChildViewById(rootView, id);
      if (startTrainingRun == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Inner lookups of the toolbar run here, so a view missing inside the toolbar throws from
      // LayoutToolbarBinding's bind before video is even looked up.
      LayoutToolbarBinding binding_toolbarInclude = LayoutToolbarBinding.bind(toolbarInclude);

      id = R.id.video;
      CustomVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // All fields are set at once through the private constructor; the cast requires the root to
      // be a LinearLayout.
      return new ActivityTroubleshootMapDetailBinding((LinearLayout) rootView, deleteMap,
          description, startCleaningRun, startTrainingRun, binding_toolbarInclude, video);
    }
    // Converts the failing int ID into its resource name so the exception identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
