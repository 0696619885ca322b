/*
 * Maps the updating-robot layout onto four typed view fields plus its LinearLayout root. inflate
 * builds the tree from R.layout.fragment_setup_updating_robot and always finishes in bind. bind
 * looks up the image, the info text, the progress bar and the status text, in that order. The
 * first lookup that returns null ends the search and raises an exception naming that view, so a
 * returned binding has every field set.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentSetupUpdatingRobotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView updateInfoText;

  @NonNull
  public final ProgressBar updateProgress;

  @NonNull
  public final CustomTextView updateStatus;

  /**
   * Only bind calls this constructor, and only after all four lookups returned non-null views.
   */
  private FragmentSetupUpdatingRobotBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull CustomTextView updateInfoText, @NonNull ProgressBar updateProgress,
      @NonNull CustomTextView updateStatus) {
    this.rootView = rootView;
    this.image = image;
    this.updateInfoText = updateInfoText;
    this.updateProgress = updateProgress;
    this.updateStatus = updateStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupUpdatingRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupUpdatingRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setup_updating_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupUpdatingRobotBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing child view.
    int id;
    // Lookups run in field order. If both updateProgress and updateStatus are missing, the error
    // reports updateProgress because it is checked first.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.updateInfoText;
      CustomTextView updateInfoText = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoText == null) {
        break missingId;
      }

      id = R.id.updateProgress;
      ProgressBar updateProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateProgress == null) {
        break missingId;
      }

      id = R.id.updateStatus;
      CustomTextView updateStatus = ViewBindings.findChildViewById(rootView, id);
      if (updateStatus == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root has another
      // type.
      return new FragmentSetupUpdatingRobotBinding((LinearLayout) rootView, image, updateInfoText,
          updateProgress, updateStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
