/*
 * Wraps the alert banner layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate methods build the view tree and hand its root to bind. bind looks
 * up each required child by id and stops at the first one missing with a NullPointerException that
 * names it; otherwise it returns a binding whose fields never change. containerLayout and rootView
 * end up as the same object, the layout root cast to ConstraintLayout.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.CustomTextView;

public final class LayoutAlertBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object in containerLayout too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerEndImage;

  @NonNull
  public final ImageView bannerStartImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final CustomTextView titleText;

  private LayoutAlertBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerEndImage, @NonNull ImageView bannerStartImage,
      @NonNull ConstraintLayout containerLayout, @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.bannerEndImage = bannerEndImage;
    this.bannerStartImage = bannerStartImage;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_alert_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertBannerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bannerEndImage;
      ImageView bannerEndImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerEndImage == null) {
        break missingId;
      }

      id = R.id.bannerStartImage;
      ImageView bannerStartImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerStartImage == null) {
        break missingId;
      }

      // This cast runs before titleText is looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException even when titleText is also missing.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.titleText;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutAlertBannerBinding((ConstraintLayout) rootView, bannerEndImage,
          bannerStartImage, containerLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
