/*
 * Wraps video_overlay_layout, a RelativeLayout root holding a VideoView and an ImageView, as typed
 * fields. inflate builds the view tree and passes its root to bind. bind looks up both children in
 * a fixed order and either builds the binding through the private constructor or throws, naming
 * the first missing id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class VideoOverlayLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoView introVideo;

  @NonNull
  public final ImageView playButtonOverlay;

  private VideoOverlayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoView introVideo, @NonNull ImageView playButtonOverlay) {
    this.rootView = rootView;
    this.introVideo = introVideo;
    this.playButtonOverlay = playButtonOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is the layout's own
    // root, not parent.
    View root = inflater.inflate(R.layout.video_overlay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoOverlayLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one is reported by its resource name.
    int id;
    // Lookups run introVideo then playButtonOverlay. Each failure jumps past the return with id
    // still set, so if both are missing only introVideo is reported.
    missingId: {
      id = R.id.introVideo;
      VideoView introVideo = ViewBindings.findChildViewById(rootView, id);
      if (introVideo == null) {
        break missingId;
      }

      id = R.id.playButtonOverlay;
      ImageView playButtonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playButtonOverlay == null) {
        break missingId;
      }

      return new VideoOverlayLayoutBinding((RelativeLayout) rootView, introVideo,
          playButtonOverlay);
    }
    // getResourceName gives the full package:id/entry form, e.g. a name ending in
    // id/playButtonOverlay when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
