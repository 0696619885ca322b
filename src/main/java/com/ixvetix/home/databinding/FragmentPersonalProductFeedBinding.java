/*
 * Holds typed references to the views of the fragment_personal_product_feed layout so callers can
 * reach each one without repeated lookups. A binding comes either from inflate, which inflates the
 * layout and hands its root to bind, or from bind on a root that is already inflated. bind
 * resolves every child id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find, so a constructed binding never holds a null view. The root must be a
 * NestedCoordinatorLayout, and it is exposed both through getRoot and through ppfViewContainer.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.common.ui.view.TabSelectorView;
import com.ixvetix.home.R;
import com.ixvetix.home.view.NestedCoordinatorLayout;

public final class FragmentPersonalProductFeedBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills this field and ppfViewContainer from the same cast root view.
   */
  @NonNull
  private final NestedCoordinatorLayout rootView;

  @NonNull
  public final FrameLayout accessoriesContainer;

  @NonNull
  public final View disclaimerDivider;

  @NonNull
  public final CustomTextView disclaimerTextView;

  @NonNull
  public final LinearLayout exploreAccessories;

  @NonNull
  public final CustomTextView exploreAccessoriesHeader;

  @NonNull
  public final SelectableRowComponent exploreAccessoriesRow;

  @NonNull
  public final FrameLayout exploreProductsContainer;

  @NonNull
  public final FrameLayout ppfPicksContainer;

  @NonNull
  public final View ppfPicksDivider;

  /**
   * Not found by id. It refers to the root itself, so padding, listeners or other changes made
   * through it act on the whole layout.
   */
  @NonNull
  public final NestedCoordinatorLayout ppfViewContainer;

  @NonNull
  public final FrameLayout promotionCarouselContainer;

  @NonNull
  public final TabSelectorView robotSeriesSelector;

  @NonNull
  public final CustomTextView robotsHeader;

  @NonNull
  public final CustomTextView robotsSubHeader;

  @NonNull
  public final NestedScrollView scrollableContainer;

  @NonNull
  public final CustomTextView shopAccessoriesTitle;

  @NonNull
  public final LinearLayout singleRobotHeaderContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private FragmentPersonalProductFeedBinding(@NonNull NestedCoordinatorLayout rootView,
      @NonNull FrameLayout accessoriesContainer, @NonNull View disclaimerDivider,
      @NonNull CustomTextView disclaimerTextView, @NonNull LinearLayout exploreAccessories,
      @NonNull CustomTextView exploreAccessoriesHeader,
      @NonNull SelectableRowComponent exploreAccessoriesRow,
      @NonNull FrameLayout exploreProductsContainer, @NonNull FrameLayout ppfPicksContainer,
      @NonNull View ppfPicksDivider, @NonNull NestedCoordinatorLayout ppfViewContainer,
      @NonNull FrameLayout promotionCarouselContainer, @NonNull TabSelectorView robotSeriesSelector,
      @NonNull CustomTextView robotsHeader, @NonNull CustomTextView robotsSubHeader,
      @NonNull NestedScrollView scrollableContainer,
      @NonNull CustomTextView shopAccessoriesTitle,
      @NonNull LinearLayout singleRobotHeaderContainer) {
    this.rootView = rootView;
    this.accessoriesContainer = accessoriesContainer;
    this.disclaimerDivider = disclaimerDivider;
    this.disclaimerTextView = disclaimerTextView;
    this.exploreAccessories = exploreAccessories;
    this.exploreAccessoriesHeader = exploreAccessoriesHeader;
    this.exploreAccessoriesRow = exploreAccessoriesRow;
    this.exploreProductsContainer = exploreProductsContainer;
    this.ppfPicksContainer = ppfPicksContainer;
    this.ppfPicksDivider = ppfPicksDivider;
    this.ppfViewContainer = ppfViewContainer;
    this.promotionCarouselContainer = promotionCarouselContainer;
    this.robotSeriesSelector = robotSeriesSelector;
    this.robotsHeader = robotsHeader;
    this.robotsSubHeader = robotsSubHeader;
    this.scrollableContainer = scrollableContainer;
    this.shopAccessoriesTitle = shopAccessoriesTitle;
    this.singleRobotHeaderContainer = singleRobotHeaderContainer;
  }

  @Override
  @NonNull
  public NestedCoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into layout params,
   * and the caller must place the root in a hierarchy itself.
   */
  @NonNull
  public static FragmentPersonalProductFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalProductFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it, while false keeps the
    // inflater from attaching, so the returned View is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_personal_product_feed, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in field order and stops at the first one missing.
   * ViewBindings.findChildViewById searches below the root by asking each child for the id, so the
   * root's own id is never matched and the root is handled by a cast instead. If rootView is not a
   * NestedCoordinatorLayout, that cast throws a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static FragmentPersonalProductFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.accessoriesContainer;
      FrameLayout accessoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessoriesContainer == null) {
        break missingId;
      }

      id = R.id.disclaimerDivider;
      View disclaimerDivider = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerDivider == null) {
        break missingId;
      }

      id = R.id.disclaimerTextView;
      CustomTextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      id = R.id.exploreAccessories;
      LinearLayout exploreAccessories = ViewBindings.findChildViewById(rootView, id);
      if (exploreAccessories == null) {
        break missingId;
      }

      id = R.id.exploreAccessoriesHeader;
      CustomTextView exploreAccessoriesHeader = ViewBindings.findChildViewById(rootView, id);
      if (exploreAccessoriesHeader == null) {
        break missingId;
      }

      id = R.id.exploreAccessoriesRow;
      SelectableRowComponent exploreAccessoriesRow = ViewBindings.findChildViewById(rootView, id);
      if (exploreAccessoriesRow == null) {
        break missingId;
      }

      id = R.id.exploreProductsContainer;
      FrameLayout exploreProductsContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreProductsContainer == null) {
        break missingId;
      }

      id = R.id.ppfPicksContainer;
      FrameLayout ppfPicksContainer = ViewBindings.findChildViewById(rootView, id);
      if (ppfPicksContainer == null) {
        break missingId;
      }

      id = R.id.ppfPicksDivider;
      View ppfPicksDivider = ViewBindings.findChildViewById(rootView, id);
      if (ppfPicksDivider == null) {
        break missingId;
      }

      // The root cannot be returned by findChildViewById, so it is cast and reused here. No null
      // check is needed because the root was passed in.
      NestedCoordinatorLayout ppfViewContainer = (NestedCoordinatorLayout) rootView;

      id = R.id.promotionCarouselContainer;
      FrameLayout promotionCarouselContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotionCarouselContainer == null) {
        break missingId;
      }

      id = R.id.robotSeriesSelector;
      TabSelectorView robotSeriesSelector = ViewBindings.findChildViewById(rootView, id);
      if (robotSeriesSelector == null) {
        break missingId;
      }

      id = R.id.robotsHeader;
      CustomTextView robotsHeader = ViewBindings.findChildViewById(rootView, id);
      if (robotsHeader == null) {
        break missingId;
      }

      id = R.id.robotsSubHeader;
      CustomTextView robotsSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (robotsSubHeader == null) {
        break missingId;
      }

      id = R.id.scrollableContainer;
      NestedScrollView scrollableContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContainer == null) {
        break missingId;
      }

      id = R.id.shopAccessoriesTitle;
      CustomTextView shopAccessoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopAccessoriesTitle == null) {
        break missingId;
      }

      id = R.id.singleRobotHeaderContainer;
      LinearLayout singleRobotHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleRobotHeaderContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root is passed twice, once as
      // rootView and once as ppfViewContainer, so argument order must match the constructor
      // exactly.
      return new FragmentPersonalProductFeedBinding((NestedCoordinatorLayout) rootView,
          accessoriesContainer, disclaimerDivider, disclaimerTextView, exploreAccessories,
          exploreAccessoriesHeader, exploreAccessoriesRow, exploreProductsContainer,
          ppfPicksContainer, ppfPicksDivider, ppfViewContainer, promotionCarouselContainer,
          robotSeriesSelector, robotsHeader, robotsSubHeader, scrollableContainer,
          shopAccessoriesTitle, singleRobotHeaderContainer);
    }
    // id still holds the last value assigned before the break. For example, if
    // accessoriesContainer is found but disclaimerDivider is not, id is R.id.disclaimerDivider,
    // and getResourceName yields its full name in package:id/disclaimerDivider form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at bind time with its resource name, so the failure points at the
    // layout entry rather than at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
