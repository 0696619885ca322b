/*
 * Binds one feedback item, a LinearLayout root holding a question text, a RatingBar and two rating
 * label texts. inflate creates the tree and bind finds the four children in a fixed order,
 * exposing them as fields so callers can set text and read ratings without further lookups. The
 * first child not found stops the chain and is reported by resource name in a
 * NullPointerException.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class WifiMapFeedbackItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView highRatingText;

  @NonNull
  public final CustomTextView lowRatingText;

  @NonNull
  public final CustomTextView questionText;

  @NonNull
  public final RatingBar ratingBar;

  private WifiMapFeedbackItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView highRatingText, @NonNull CustomTextView lowRatingText,
      @NonNull CustomTextView questionText, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.highRatingText = highRatingText;
    this.lowRatingText = lowRatingText;
    this.questionText = questionText;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiMapFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiMapFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the item's own root; the optional
    // addView attaches it afterwards.
    View root = inflater.inflate(R.layout.wifi_map_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiMapFeedbackItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run highRatingText, lowRatingText, questionText, then ratingBar. If lowRatingText is
    // missing, the last two are never searched, and the error names lowRatingText even if they are
    // missing too.
    missingId: {
      id = R.id.highRatingText;
      CustomTextView highRatingText = ViewBindings.findChildViewById(rootView, id);
      if (highRatingText == null) {
        break missingId;
      }

      id = R.id.lowRatingText;
      CustomTextView lowRatingText = ViewBindings.findChildViewById(rootView, id);
      if (lowRatingText == null) {
        break missingId;
      }

      id = R.id.questionText;
      CustomTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WifiMapFeedbackItemBinding((LinearLayout) rootView, highRatingText, lowRatingText,
          questionText, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
