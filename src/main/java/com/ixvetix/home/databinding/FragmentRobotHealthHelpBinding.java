/*
 * Resolves the four views of the robot health help layout: a reset image, two text views and a
 * video view under a ConstraintLayout. Both inflate paths funnel into bind. bind checks each id in
 * turn and either constructs the holder or throws with the resource name of the first view it
 * could not find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.home.R;

public final class FragmentRobotHealthHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewReset;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textResetInfo;

  @NonNull
  public final CustomVideoView videoView;

  private FragmentRobotHealthHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewReset, @NonNull TextView textInfo,
      @NonNull TextView textResetInfo, @NonNull CustomVideoView videoView) {
    this.rootView = rootView;
    this.imageViewReset = imageViewReset;
    this.textInfo = textInfo;
    this.textResetInfo = textResetInfo;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRobotHealthHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout_ attributes. Use the three-argument
    // overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRobotHealthHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while detached yields the layout root with parent-derived
    // LayoutParams. Attachment is then optional, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_robot_health_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRobotHealthHelpBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so the value it holds at the break identifies the
    // failed lookup. Example: if textInfo is missing, id is R.id.textInfo, and textResetInfo and
    // videoView are never searched.
    missingId: {
      id = R.id.imageViewReset;
      ImageView imageViewReset = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReset == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textResetInfo;
      TextView textResetInfo = ViewBindings.findChildViewById(rootView, id);
      if (textResetInfo == null) {
        break missingId;
      }

      id = R.id.videoView;
      CustomVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentRobotHealthHelpBinding((ConstraintLayout) rootView, imageViewReset,
          textInfo, textResetInfo, videoView);
    }
    // The message joins a fixed prefix with the package:type/entry name, for example ending in
    // id/videoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
