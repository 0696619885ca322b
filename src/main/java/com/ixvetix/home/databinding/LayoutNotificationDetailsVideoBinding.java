/*
 * Binds the layout_notification_details_video view tree: inflate creates the tree unattached,
 * optionally adds it to a parent, then bind looks up the replay button and the
 * WebViewLanguageCompat thumbnail view under the root. The root FrameLayout is kept twice, as the
 * private root and as resourceContainer, so content placed in resourceContainer goes straight into
 * the root.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.WebViewLanguageCompat;
import com.ixvetix.home.R;

public final class LayoutNotificationDetailsVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton replayButton;

  @NonNull
  public final FrameLayout resourceContainer;

  @NonNull
  public final WebViewLanguageCompat videoThumbnailView;

  private LayoutNotificationDetailsVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton replayButton, @NonNull FrameLayout resourceContainer,
      @NonNull WebViewLanguageCompat videoThumbnailView) {
    this.rootView = rootView;
    this.replayButton = replayButton;
    this.resourceContainer = resourceContainer;
    this.videoThumbnailView = videoThumbnailView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationDetailsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationDetailsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; a parent given here only supplies
    // layout params until addView below.
    View root = inflater.inflate(R.layout.layout_notification_details_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationDetailsVideoBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first required view that is not found.
    int id;
    // Lookups run in order and stop at the first miss, so if both views are absent the error names
    // replayButton, not videoThumbnailView.
    missingId: {
      id = R.id.replayButton;
      ImageButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      // resourceContainer needs no lookup; the cast throws ClassCastException when the root is not
      // a FrameLayout.
      FrameLayout resourceContainer = (FrameLayout) rootView;

      id = R.id.videoThumbnailView;
      WebViewLanguageCompat videoThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailView == null) {
        break missingId;
      }

      return new LayoutNotificationDetailsVideoBinding((FrameLayout) rootView, replayButton,
          resourceContainer, videoThumbnailView);
    }
    // getResourceName turns the remembered id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
