/*
 * Binds the slide layout of a promotion carousel, a rounded-corner frame holding a background
 * image, a title and a disclaimer text. The inflate overloads build the view tree and pass it to
 * bind, which finds the three children once so callers use them as fields instead of repeated
 * lookups. A missing child fails at once with a NullPointerException naming its resource ID.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.RoundedCornerFrameLayout;
import com.ixvetix.home.R;

/**
 * Instances come only from bind, so each field is non-null and fixed for the life of the binding.
 */
public final class ViewPromotionCarouselSlideBinding implements ViewBinding {
  @NonNull
  private final RoundedCornerFrameLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final CustomTextView disclaimerTextView;

  @NonNull
  public final CustomTextView titleTextView;

  private ViewPromotionCarouselSlideBinding(@NonNull RoundedCornerFrameLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull CustomTextView disclaimerTextView,
      @NonNull CustomTextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.disclaimerTextView = disclaimerTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RoundedCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromotionCarouselSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromotionCarouselSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and the
    // returned view is the slide root rather than the parent; attaching happens below only when
    // asked.
    View root = inflater.inflate(R.layout.view_promotion_carousel_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromotionCarouselSlideBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.disclaimerTextView;
      CustomTextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      CustomTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RoundedCornerFrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewPromotionCarouselSlideBinding((RoundedCornerFrameLayout) rootView,
          backgroundImageView, disclaimerTextView, titleTextView);
    }
    // id still holds the lookup that failed: if the background image is found but the disclaimer
    // is not, the message names disclaimerTextView and titleTextView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
