/*
 * Binds the video streaming layout to typed references: a message text, a progress layout, a
 * remote video frame, a status text, the video container and an overlay layout. inflate inflates
 * the layout unattached, optionally adds it to a parent, and calls bind. bind checks six ids in
 * field order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first absent id. Unlike some sibling layouts, the root here has
 * no public field of its own and is reached only through getRoot.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.PercentFrameLayout;
import com.ixvetix.home.R;

/**
 * A view binding class for the fragment_live_view_video_streaming.xml file. This class is used for
 * easy access to UI components of the layout in the app layer.
 *
 */
public final class FragmentLiveViewVideoStreamingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findChildViewById is generic, so if a view with this id is not a CustomTextView the assignment
   * in bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final CustomTextView message;

  @NonNull
  public final LinearLayout progress;

  /**
   * Typed as the project's PercentFrameLayout, so the layout must declare that class for this id,
   * not a plain FrameLayout.
   */
  @NonNull
  public final PercentFrameLayout remoteVideoLayout;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final LinearLayout videoOverlayInfo;

  private FragmentLiveViewVideoStreamingBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView message, @NonNull LinearLayout progress,
      @NonNull PercentFrameLayout remoteVideoLayout, @NonNull TextView statusMessage,
      @NonNull RelativeLayout videoContainer, @NonNull LinearLayout videoOverlayInfo) {
    this.rootView = rootView;
    this.message = message;
    this.progress = progress;
    this.remoteVideoLayout = remoteVideoLayout;
    this.statusMessage = statusMessage;
    this.videoContainer = videoContainer;
    this.videoOverlayInfo = videoOverlayInfo;
  }

  /**
   * Covariant return: callers get the RelativeLayout type without casting the ViewBinding root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveViewVideoStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveViewVideoStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_view_video_streaming, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveViewVideoStreamingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the missing view can be named on failure.
    int id;
    // Six lookups run in the order of the fields; the first null skips every later lookup, so at
    // most one missing id is reported per call.
    missingId: {
      id = R.id.message;
      CustomTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remoteVideoLayout;
      PercentFrameLayout remoteVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoLayout == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoOverlayInfo;
      LinearLayout videoOverlayInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlayInfo == null) {
        break missingId;
      }

      // All six references are non-null at this point, matching the @NonNull fields.
      return new FragmentLiveViewVideoStreamingBinding((RelativeLayout) rootView, message, progress,
          remoteVideoLayout, statusMessage, videoContainer, videoOverlayInfo);
    }
    // If both progress and statusMessage are missing, this names progress, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
