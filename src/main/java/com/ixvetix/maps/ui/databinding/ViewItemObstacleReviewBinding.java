/*
 * Wraps an inflated layout rooted at a ScrollView and exposes eleven of its descendant views, of
 * several types, as typed fields. Control runs from either inflate overload, which inflates
 * without attaching, adds the root to the parent when asked, and then calls bind. bind looks up
 * each required id in a fixed order and either builds the binding or throws, naming the first id
 * it did not find. The binding holds nothing beyond these final references, so each binding
 * belongs to one inflated view tree.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.maps.ui.R;
import com.ixvetix.maps.ui.common.CardButton;
import com.ixvetix.maps.ui.common.ImageViewWithFocusedArea;

public final class ViewItemObstacleReviewBinding implements ViewBinding {
  /**
   * The root is kept apart from the public fields so that getRoot can return it as a ScrollView.
   * bind casts the passed view only after every lookup succeeds, so a root of another type fails
   * with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardButton buttonObstacleReviewKoz;

  @NonNull
  public final CardButton buttonObstacleReviewNoObstacle;

  @NonNull
  public final ButtonComponent buttonObstacleReviewSkip;

  @NonNull
  public final CardButton buttonObstacleReviewTemporaryObstacle;

  @NonNull
  public final ConstraintLayout containerObstacleReviewContent;

  @NonNull
  public final ImageViewWithFocusedArea imageObstacleReview;

  @NonNull
  public final ProgressBar progressBarObstacleReviewImage;

  @NonNull
  public final TextView textObstacleReviewImageError;

  @NonNull
  public final TextView textObstacleReviewNeedHelp;

  @NonNull
  public final TextView textObstacleReviewPage;

  @NonNull
  public final TextView textObstacleReviewTitle;

  private ViewItemObstacleReviewBinding(@NonNull ScrollView rootView,
      @NonNull CardButton buttonObstacleReviewKoz,
      @NonNull CardButton buttonObstacleReviewNoObstacle,
      @NonNull ButtonComponent buttonObstacleReviewSkip,
      @NonNull CardButton buttonObstacleReviewTemporaryObstacle,
      @NonNull ConstraintLayout containerObstacleReviewContent,
      @NonNull ImageViewWithFocusedArea imageObstacleReview,
      @NonNull ProgressBar progressBarObstacleReviewImage,
      @NonNull TextView textObstacleReviewImageError, @NonNull TextView textObstacleReviewNeedHelp,
      @NonNull TextView textObstacleReviewPage, @NonNull TextView textObstacleReviewTitle) {
    this.rootView = rootView;
    this.buttonObstacleReviewKoz = buttonObstacleReviewKoz;
    this.buttonObstacleReviewNoObstacle = buttonObstacleReviewNoObstacle;
    this.buttonObstacleReviewSkip = buttonObstacleReviewSkip;
    this.buttonObstacleReviewTemporaryObstacle = buttonObstacleReviewTemporaryObstacle;
    this.containerObstacleReviewContent = containerObstacleReviewContent;
    this.imageObstacleReview = imageObstacleReview;
    this.progressBarObstacleReviewImage = progressBarObstacleReviewImage;
    this.textObstacleReviewImageError = textObstacleReviewImageError;
    this.textObstacleReviewNeedHelp = textObstacleReviewNeedHelp;
    this.textObstacleReviewPage = textObstacleReviewPage;
    this.textObstacleReviewTitle = textObstacleReviewTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemObstacleReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemObstacleReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, a non-null parent still supplies layout params, and the
    // returned View is the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.view_item_obstacle_review, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemObstacleReviewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup assigns id before searching, and a break jumps past the block
    // with id still holding the failed id. The order of the lookups decides which id is reported
    // when several are absent. For example, if both the skip button and the title are missing, the
    // skip button is reported, because it is checked third and the title is checked last.
    missingId: {
      id = R.id.button_obstacle_review_koz;
      // findChildViewById returns null rather than throwing when nothing below rootView has the
      // id, which lets each step test for null and break.
      CardButton buttonObstacleReviewKoz = ViewBindings.findChildViewById(rootView, id);
      if (buttonObstacleReviewKoz == null) {
        break missingId;
      }

      id = R.id.button_obstacle_review_no_obstacle;
      CardButton buttonObstacleReviewNoObstacle = ViewBindings.findChildViewById(rootView, id);
      if (buttonObstacleReviewNoObstacle == null) {
        break missingId;
      }

      id = R.id.button_obstacle_review_skip;
      ButtonComponent buttonObstacleReviewSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonObstacleReviewSkip == null) {
        break missingId;
      }

      id = R.id.button_obstacle_review_temporary_obstacle;
      CardButton buttonObstacleReviewTemporaryObstacle = ViewBindings.findChildViewById(rootView, id);
      if (buttonObstacleReviewTemporaryObstacle == null) {
        break missingId;
      }

      id = R.id.container_obstacle_review_content;
      ConstraintLayout containerObstacleReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (containerObstacleReviewContent == null) {
        break missingId;
      }

      id = R.id.image_obstacle_review;
      ImageViewWithFocusedArea imageObstacleReview = ViewBindings.findChildViewById(rootView, id);
      if (imageObstacleReview == null) {
        break missingId;
      }

      id = R.id.progress_bar_obstacle_review_image;
      ProgressBar progressBarObstacleReviewImage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarObstacleReviewImage == null) {
        break missingId;
      }

      id = R.id.text_obstacle_review_image_error;
      TextView textObstacleReviewImageError = ViewBindings.findChildViewById(rootView, id);
      if (textObstacleReviewImageError == null) {
        break missingId;
      }

      id = R.id.text_obstacle_review_need_help;
      TextView textObstacleReviewNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (textObstacleReviewNeedHelp == null) {
        break missingId;
      }

      id = R.id.text_obstacle_review_page;
      TextView textObstacleReviewPage = ViewBindings.findChildViewById(rootView, id);
      if (textObstacleReviewPage == null) {
        break missingId;
      }

      id = R.id.text_obstacle_review_title;
      TextView textObstacleReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textObstacleReviewTitle == null) {
        break missingId;
      }

      // The binding is built only after all eleven lookups succeed, so every public field is
      // non-null, as the annotations state.
      return new ViewItemObstacleReviewBinding((ScrollView) rootView, buttonObstacleReviewKoz,
          buttonObstacleReviewNoObstacle, buttonObstacleReviewSkip,
          buttonObstacleReviewTemporaryObstacle, containerObstacleReviewContent,
          imageObstacleReview, progressBarObstacleReviewImage, textObstacleReviewImageError,
          textObstacleReviewNeedHelp, textObstacleReviewPage, textObstacleReviewTitle);
    }
    // The numeric id is turned into its resource name so the message identifies the missing view,
    // even though the exception type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
