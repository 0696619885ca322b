/*
 * Binds a notification image area. The RelativeLayout root is also exposed as imagePlaceHolder,
 * and a progress bar and an image view are found by id. inflate creates
 * R.layout.layout_notification_details_image. bind resolves the two children and throws on the
 * first one missing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class LayoutNotificationDetailsImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root itself, so hiding it also hides the progress bar and the image.
   */
  @NonNull
  public final RelativeLayout imagePlaceHolder;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView notificationImageView;

  private LayoutNotificationDetailsImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imagePlaceHolder, @NonNull ProgressBar loadingProgress,
      @NonNull ImageView notificationImageView) {
    this.rootView = rootView;
    this.imagePlaceHolder = imagePlaceHolder;
    this.loadingProgress = loadingProgress;
    this.notificationImageView = notificationImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_details_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationDetailsImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before the children are checked.
      RelativeLayout imagePlaceHolder = (RelativeLayout) rootView;

      id = R.id.loadingProgress;
      // Looked up first. If both loadingProgress and notificationImageView are absent, only
      // loadingProgress is named.
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.notificationImageView;
      ImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      // The root is cast again here. Both casts yield the same object, stored as the root and as
      // the placeholder.
      return new LayoutNotificationDetailsImageBinding((RelativeLayout) rootView,
          imagePlaceHolder, loadingProgress, notificationImageView);
    }
    // id is the lookup that failed, either loadingProgress or notificationImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
