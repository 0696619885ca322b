/*
 * Holds typed references to the views of the fragment_obstacle_review layout, whose root must be a
 * FrameLayout. The inflate methods create the tree and pass its root to bind. bind finds a close
 * button, a finish-review button and its container, a progress bar, a ViewStub and a ViewPager2,
 * checking them one by one in that order. The private constructor runs only when all six are
 * present; otherwise the first missing id is reported in a NullPointerException.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.FloatingActionButtonComponent;
import com.ixvetix.maps.ui.R;
import com.ixvetix.maps.ui.common.ProgressBarMapsView;

public final class FragmentObstacleReviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the cast in bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButtonComponent buttonObstacleReviewClose;

  @NonNull
  public final ButtonComponent buttonObstacleReviewFinishReview;

  @NonNull
  public final FrameLayout containerObstacleReviewFinishReview;

  @NonNull
  public final ProgressBarMapsView progressBarObstacleReview;

  /**
   * Captured once by bind. A ViewStub removes itself from its parent when inflated, so this field
   * keeps pointing at the stub and not at the view that replaces it. For that reason bind must run
   * on a tree whose stub is still present.
   */
  @NonNull
  public final ViewStub stubAlwaysContribute;

  @NonNull
  public final ViewPager2 viewPagerObstacleReview;

  /**
   * Private, so every instance comes from bind with all six child views found.
   */
  private FragmentObstacleReviewBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButtonComponent buttonObstacleReviewClose,
      @NonNull ButtonComponent buttonObstacleReviewFinishReview,
      @NonNull FrameLayout containerObstacleReviewFinishReview,
      @NonNull ProgressBarMapsView progressBarObstacleReview,
      @NonNull ViewStub stubAlwaysContribute, @NonNull ViewPager2 viewPagerObstacleReview) {
    this.rootView = rootView;
    this.buttonObstacleReviewClose = buttonObstacleReviewClose;
    this.buttonObstacleReviewFinishReview = buttonObstacleReviewFinishReview;
    this.containerObstacleReviewFinishReview = containerObstacleReviewFinishReview;
    this.progressBarObstacleReview = progressBarObstacleReview;
    this.stubAlwaysContribute = stubAlwaysContribute;
    this.viewPagerObstacleReview = viewPagerObstacleReview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObstacleReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObstacleReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root for bind rather
    // than the parent. Attaching happens below only when asked, and then a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_obstacle_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObstacleReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // A failed lookup breaks out of this block to the error report, so a binding is never built
    // with a null view.
    missingId: {
      id = R.id.button_obstacle_review_close;
      FloatingActionButtonComponent buttonObstacleReviewClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonObstacleReviewClose == null) {
        break missingId;
      }

      id = R.id.button_obstacle_review_finish_review;
      ButtonComponent buttonObstacleReviewFinishReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonObstacleReviewFinishReview == null) {
        break missingId;
      }

      id = R.id.container_obstacle_review_finish_review;
      FrameLayout containerObstacleReviewFinishReview = ViewBindings.findChildViewById(rootView, id);
      if (containerObstacleReviewFinishReview == null) {
        break missingId;
      }

      id = R.id.progress_bar_obstacle_review;
      ProgressBarMapsView progressBarObstacleReview = ViewBindings.findChildViewById(rootView, id);
      if (progressBarObstacleReview == null) {
        break missingId;
      }

      id = R.id.stub_always_contribute;
      ViewStub stubAlwaysContribute = ViewBindings.findChildViewById(rootView, id);
      if (stubAlwaysContribute == null) {
        break missingId;
      }

      id = R.id.view_pager_obstacle_review;
      ViewPager2 viewPagerObstacleReview = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerObstacleReview == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The root is cast to FrameLayout, and any
      // other root type throws ClassCastException here.
      return new FragmentObstacleReviewBinding((FrameLayout) rootView, buttonObstacleReviewClose,
          buttonObstacleReviewFinishReview, containerObstacleReviewFinishReview,
          progressBarObstacleReview, stubAlwaysContribute, viewPagerObstacleReview);
    }
    // For example, if the ViewStub is no longer in the tree, the first four lookups pass, id holds
    // R.id.stub_always_contribute, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
