/*
 * Binds the views of the obstacle review follow-up layout to typed fields, so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods or hands an already inflated view to bind. Both routes end in bind, which looks up each
 * of the nine child views by id and passes them with the root to the private constructor. Every
 * field is final and set once. If any child is missing, bind throws instead of returning a partly
 * filled binding.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;

public final class FragmentObstacleReviewFollowUpBinding implements ViewBinding {
  /**
   * Top-level view of the layout, typed ConstraintLayout to match the cast in bind and handed back
   * by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView reviewFollowupClose;

  @NonNull
  public final CustomTextView reviewFollowupDescription;

  @NonNull
  public final CustomTextView reviewFollowupDetails;

  @NonNull
  public final ButtonComponent reviewFollowupDone;

  @NonNull
  public final ImageView reviewFollowupStatus;

  @NonNull
  public final ButtonComponent reviewFollowupTidy;

  @NonNull
  public final CustomTextView reviewFollowupTitle;

  @NonNull
  public final Space statusBarScrim;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Private so that bind is the only way to get an instance, which means every field has already
   * passed its null check.
   */
  private FragmentObstacleReviewFollowUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull ImageView reviewFollowupClose,
      @NonNull CustomTextView reviewFollowupDescription,
      @NonNull CustomTextView reviewFollowupDetails, @NonNull ButtonComponent reviewFollowupDone,
      @NonNull ImageView reviewFollowupStatus, @NonNull ButtonComponent reviewFollowupTidy,
      @NonNull CustomTextView reviewFollowupTitle, @NonNull Space statusBarScrim,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.reviewFollowupClose = reviewFollowupClose;
    this.reviewFollowupDescription = reviewFollowupDescription;
    this.reviewFollowupDetails = reviewFollowupDetails;
    this.reviewFollowupDone = reviewFollowupDone;
    this.reviewFollowupStatus = reviewFollowupStatus;
    this.reviewFollowupTidy = reviewFollowupTidy;
    this.reviewFollowupTitle = reviewFollowupTitle;
    this.statusBarScrim = statusBarScrim;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes have no container to be applied
   * against and the view is not attached anywhere.
   */
  @NonNull
  public static FragmentObstacleReviewFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObstacleReviewFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching fixed to false, so the parent only supplies layout parameters;
    // attaching is done separately below, which means a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_obstacle_review_follow_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObstacleReviewFollowUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so if that lookup fails and the block is left, id
      // still names the missing view; for example, if the close image is absent, id holds
      // R.id.review_followup_close when the exception is built.
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.review_followup_close;
      ImageView reviewFollowupClose = ViewBindings.findChildViewById(rootView, id);
      if (reviewFollowupClose == null) {
        break missingId;
      }

      id = R.id.review_followup_description;
      CustomTextView reviewFollowupDescription = ViewBindings.findChildViewById(rootView, id);
      if (reviewFollowupDescription == null) {
        break missingId;
      }

      id = R.id.review_followup_details;
      CustomTextView reviewFollowupDetails = ViewBindings.findChildViewById(rootView, id);
      if (reviewFollowupDetails == null) {
        break missingId;
      }

      id = R.id.review_followup_done;
      ButtonComponent reviewFollowupDone = ViewBindings.findChildViewById(rootView, id);
      if (reviewFollowupDone == null) {
        break missingId;
      }

      id = R.id.review_followup_status;
      ImageView reviewFollowupStatus = ViewBindings.findChildViewById(rootView, id);
      if (reviewFollowupStatus == null) {
        break missingId;
      }

      id = R.id.review_followup_tidy;
      ButtonComponent reviewFollowupTidy = ViewBindings.findChildViewById(rootView, id);
      if (reviewFollowupTidy == null) {
        break missingId;
      }

      id = R.id.review_followup_title;
      CustomTextView reviewFollowupTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewFollowupTitle == null) {
        break missingId;
      }

      id = R.id.statusBarScrim;
      Space statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentObstacleReviewFollowUpBinding((ConstraintLayout) rootView, buttonContainer,
          reviewFollowupClose, reviewFollowupDescription, reviewFollowupDetails, reviewFollowupDone,
          reviewFollowupStatus, reviewFollowupTidy, reviewFollowupTitle, statusBarScrim,
          textContainer);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
