/*
 * Wraps a layout whose root is a CardView and exposes two image views and a progress bar found
 * inside it, along with the root a second time as a container field. Inflation follows the
 * detached, then optionally attached path and ends in bind. bind casts the root before any lookup
 * and then checks the three child ids in order.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.maps.ui.R;

public final class ViewItemTidyUpSummaryImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This field refers to the same CardView object as rootView, because bind fills both from the
   * one view passed in, so changes made through either reference affect the same card.
   */
  @NonNull
  public final CardView containerItemTidyUpSummaryImage;

  @NonNull
  public final ImageView imageItemTidyUpSummary;

  @NonNull
  public final ImageView imageItemTidyUpSummaryCheckBox;

  @NonNull
  public final ProgressBar progressBarItemTidyUpSummary;

  private ViewItemTidyUpSummaryImageBinding(@NonNull CardView rootView,
      @NonNull CardView containerItemTidyUpSummaryImage,
      @NonNull ImageView imageItemTidyUpSummary,
      @NonNull ImageView imageItemTidyUpSummaryCheckBox,
      @NonNull ProgressBar progressBarItemTidyUpSummary) {
    this.rootView = rootView;
    this.containerItemTidyUpSummaryImage = containerItemTidyUpSummaryImage;
    this.imageItemTidyUpSummary = imageItemTidyUpSummary;
    this.imageItemTidyUpSummaryCheckBox = imageItemTidyUpSummaryCheckBox;
    this.progressBarItemTidyUpSummary = progressBarItemTidyUpSummary;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTidyUpSummaryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTidyUpSummaryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_tidy_up_summary_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTidyUpSummaryImageBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the child lookups, the container comes from casting the root first. A root that is
    // not a CardView therefore fails with a ClassCastException before any id is checked, and this
    // cast assigns no id for the error message.
    missingId: {
      // The root view itself is the image container.
      CardView containerItemTidyUpSummaryImage = (CardView) rootView;

      id = R.id.image_item_tidy_up_summary;
      ImageView imageItemTidyUpSummary = ViewBindings.findChildViewById(rootView, id);
      if (imageItemTidyUpSummary == null) {
        break missingId;
      }

      id = R.id.image_item_tidy_up_summary_check_box;
      ImageView imageItemTidyUpSummaryCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (imageItemTidyUpSummaryCheckBox == null) {
        break missingId;
      }

      id = R.id.progress_bar_item_tidy_up_summary;
      ProgressBar progressBarItemTidyUpSummary = ViewBindings.findChildViewById(rootView, id);
      if (progressBarItemTidyUpSummary == null) {
        break missingId;
      }

      return new ViewItemTidyUpSummaryImageBinding((CardView) rootView,
          containerItemTidyUpSummaryImage, imageItemTidyUpSummary, imageItemTidyUpSummaryCheckBox,
          progressBarItemTidyUpSummary);
    }
    // id can only be one of the three child ids here, because the container cast assigns none. For
    // example, a missing progress bar leaves id at the value set by the third lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
