/*
 * Binds view_product_recommendation, whose root is a RoundedCornerFrameLayout holding a background
 * ImageView, title and description CustomTextViews and a PriceView. inflate creates the tree and
 * hands it to bind, which resolves the four children in a fixed order. bind constructs the binding
 * only when all four are present; otherwise it throws with the first missing id's resource name.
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
import com.ixvetix.home.view.PriceView;

public final class ViewProductRecommendationBinding implements ViewBinding {
  @NonNull
  private final RoundedCornerFrameLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final CustomTextView descriptionTextView;

  /**
   * Typed as the custom PriceView, so a view with this id of another class fails with
   * ClassCastException in bind rather than the missing-view NullPointerException.
   */
  @NonNull
  public final PriceView productPriceView;

  @NonNull
  public final CustomTextView titleTextView;

  private ViewProductRecommendationBinding(@NonNull RoundedCornerFrameLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull CustomTextView descriptionTextView,
      @NonNull PriceView productPriceView, @NonNull CustomTextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.descriptionTextView = descriptionTextView;
    this.productPriceView = productPriceView;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the RoundedCornerFrameLayout type so callers can reach its own methods without
   * casting.
   */
  @Override
  @NonNull
  public RoundedCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false makes the inflater return the layout root; only after that is the
   * root added to parent, and only if asked.
   */
  @NonNull
  public static ViewProductRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_product_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductRecommendationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one is reported by its resource name.
    int id;
    // Lookups run backgroundImageView, descriptionTextView, productPriceView, titleTextView. For
    // example, if the last two are both absent, the message names productPriceView.
    missingId: {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      CustomTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.productPriceView;
      PriceView productPriceView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      CustomTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Needs the layout's root to be a RoundedCornerFrameLayout; a plain FrameLayout root would
      // fail this cast.
      return new ViewProductRecommendationBinding((RoundedCornerFrameLayout) rootView,
          backgroundImageView, descriptionTextView, productPriceView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
