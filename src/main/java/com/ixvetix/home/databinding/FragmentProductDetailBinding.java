/*
 * Binds the fragment_product_detail layout to typed fields: an image slider, title, prices,
 * promotion label and web content, a tip row, and an add-to-cart control with a quantity stepper.
 * Both inflate overloads end in bind, which checks twenty-one child ids one at a time in field
 * order and stops at the first missing one with a NullPointerException carrying its resource name.
 * The root must be a FrameLayout. It is stored as rootView and again as parentLayout, so both
 * fields refer to the same view.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.WebViewLanguageCompat;
import com.ixvetix.home.R;
import com.ixvetix.home.view.ImageButtonWithDisableClick;
import com.ixvetix.home.view.ImageSliderView;
import com.ixvetix.home.view.PromotionLabelView;

public final class FragmentProductDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills this field and parentLayout from the same cast root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonComponent addToCartButton;

  @NonNull
  public final TextSwitcher checkoutCountTextSwitcher;

  @NonNull
  public final LinearLayout checkoutLayout;

  /**
   * Both stepper buttons share the ImageButtonWithDisableClick type. The binding only stores them
   * and sets no listeners or enabled state.
   */
  @NonNull
  public final ImageButtonWithDisableClick checkoutMinusButton;

  @NonNull
  public final ImageButtonWithDisableClick checkoutPlusButton;

  @NonNull
  public final LinearLayout checkoutStepperLayout;

  @NonNull
  public final NestedScrollView contentAreaLayout;

  @NonNull
  public final LinearLayout descriptionLayout;

  /**
   * descriptionWebView and promotionWebView share a type but have separate ids, so each is found
   * and checked on its own.
   */
  @NonNull
  public final WebViewLanguageCompat descriptionWebView;

  @NonNull
  public final CustomTextView oldPriceTextView;

  @NonNull
  public final CustomTextView outOfStockTextView;

  /**
   * Not a child lookup: bind assigns the cast root here, because findChildViewById searches only
   * below the root and could never return it.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final ImageSliderView photoSliderView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final CustomTextView priceTextView;

  @NonNull
  public final CustomTextView productTitleTextView;

  @NonNull
  public final PromotionLabelView promotionLabelView;

  @NonNull
  public final WebViewLanguageCompat promotionWebView;

  @NonNull
  public final ImageView tipIconImageView;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final CustomTextView tipTextView;

  @NonNull
  public final CustomTextView viewFullDetailsTextView;

  /**
   * Takes its twenty-two views by position. Several share a type, such as the two stepper buttons
   * and the two web views, so swapping arguments of the same type compiles but binds the wrong
   * view. Only bind calls it.
   */
  private FragmentProductDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonComponent addToCartButton, @NonNull TextSwitcher checkoutCountTextSwitcher,
      @NonNull LinearLayout checkoutLayout, @NonNull ImageButtonWithDisableClick checkoutMinusButton,
      @NonNull ImageButtonWithDisableClick checkoutPlusButton,
      @NonNull LinearLayout checkoutStepperLayout, @NonNull NestedScrollView contentAreaLayout,
      @NonNull LinearLayout descriptionLayout, @NonNull WebViewLanguageCompat descriptionWebView,
      @NonNull CustomTextView oldPriceTextView, @NonNull CustomTextView outOfStockTextView,
      @NonNull FrameLayout parentLayout, @NonNull ImageSliderView photoSliderView,
      @NonNull LinearLayout priceLayout, @NonNull CustomTextView priceTextView,
      @NonNull CustomTextView productTitleTextView, @NonNull PromotionLabelView promotionLabelView,
      @NonNull WebViewLanguageCompat promotionWebView, @NonNull ImageView tipIconImageView,
      @NonNull LinearLayout tipLayout, @NonNull CustomTextView tipTextView,
      @NonNull CustomTextView viewFullDetailsTextView) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.checkoutCountTextSwitcher = checkoutCountTextSwitcher;
    this.checkoutLayout = checkoutLayout;
    this.checkoutMinusButton = checkoutMinusButton;
    this.checkoutPlusButton = checkoutPlusButton;
    this.checkoutStepperLayout = checkoutStepperLayout;
    this.contentAreaLayout = contentAreaLayout;
    this.descriptionLayout = descriptionLayout;
    this.descriptionWebView = descriptionWebView;
    this.oldPriceTextView = oldPriceTextView;
    this.outOfStockTextView = outOfStockTextView;
    this.parentLayout = parentLayout;
    this.photoSliderView = photoSliderView;
    this.priceLayout = priceLayout;
    this.priceTextView = priceTextView;
    this.productTitleTextView = productTitleTextView;
    this.promotionLabelView = promotionLabelView;
    this.promotionWebView = promotionWebView;
    this.tipIconImageView = tipIconImageView;
    this.tipLayout = tipLayout;
    this.tipTextView = tipTextView;
    this.viewFullDetailsTextView = viewFullDetailsTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no layout params from a parent,
   * and the caller must place the root in a hierarchy.
   */
  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself; attaching
    // is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run top to bottom and the first absent view ends the search, so a layout missing both
   * checkoutLayout and tipLayout reports only checkoutLayout. A FrameLayout root is assumed by two
   * unchecked casts, and any other root type throws a ClassCastException when parentLayout is
   * assigned.
   */
  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.addToCartButton;
      ButtonComponent addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.checkoutCountTextSwitcher;
      TextSwitcher checkoutCountTextSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCountTextSwitcher == null) {
        break missingId;
      }

      id = R.id.checkoutLayout;
      LinearLayout checkoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLayout == null) {
        break missingId;
      }

      id = R.id.checkoutMinusButton;
      // Same view class as checkoutPlusButton, so only the two ids keep the minus and plus buttons
      // apart.
      ImageButtonWithDisableClick checkoutMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutMinusButton == null) {
        break missingId;
      }

      id = R.id.checkoutPlusButton;
      ImageButtonWithDisableClick checkoutPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPlusButton == null) {
        break missingId;
      }

      id = R.id.checkoutStepperLayout;
      LinearLayout checkoutStepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutStepperLayout == null) {
        break missingId;
      }

      id = R.id.contentAreaLayout;
      NestedScrollView contentAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentAreaLayout == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.descriptionWebView;
      WebViewLanguageCompat descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = R.id.oldPriceTextView;
      CustomTextView oldPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTextView == null) {
        break missingId;
      }

      id = R.id.outOfStockTextView;
      CustomTextView outOfStockTextView = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockTextView == null) {
        break missingId;
      }

      // No lookup and no null check: the root passed to bind is the parent layout itself. This is
      // the first unchecked cast of it and runs only after the eleven lookups above succeed.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.photoSliderView;
      ImageSliderView photoSliderView = ViewBindings.findChildViewById(rootView, id);
      if (photoSliderView == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      CustomTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.productTitleTextView;
      CustomTextView productTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTitleTextView == null) {
        break missingId;
      }

      id = R.id.promotionLabelView;
      PromotionLabelView promotionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (promotionLabelView == null) {
        break missingId;
      }

      id = R.id.promotionWebView;
      WebViewLanguageCompat promotionWebView = ViewBindings.findChildViewById(rootView, id);
      if (promotionWebView == null) {
        break missingId;
      }

      id = R.id.tipIconImageView;
      ImageView tipIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (tipIconImageView == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      CustomTextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.viewFullDetailsTextView;
      CustomTextView viewFullDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewFullDetailsTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. Argument order must match the
      // constructor's parameter order, with the root given once as rootView and again as
      // parentLayout.
      return new FragmentProductDetailBinding((FrameLayout) rootView, addToCartButton,
          checkoutCountTextSwitcher, checkoutLayout, checkoutMinusButton, checkoutPlusButton,
          checkoutStepperLayout, contentAreaLayout, descriptionLayout, descriptionWebView,
          oldPriceTextView, outOfStockTextView, parentLayout, photoSliderView, priceLayout,
          priceTextView, productTitleTextView, promotionLabelView, promotionWebView,
          tipIconImageView, tipLayout, tipTextView, viewFullDetailsTextView);
    }
    // id holds the value last assigned before the break, for example R.id.viewFullDetailsTextView
    // if every other view was found. getResourceName turns it into the readable package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals a layout that lacks a required id. It surfaces during bind, before any
    // caller can touch a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
