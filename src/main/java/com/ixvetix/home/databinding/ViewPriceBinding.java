/*
 * Binds view_price, whose LinearLayout root is itself exposed as priceLayout alongside two
 * CustomTextViews for the old and current price. bind resolves oldPriceTextView and priceTextView
 * by id and takes priceLayout from the root without a lookup. It throws naming the first absent
 * id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ViewPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView oldPriceTextView;

  /**
   * Same object as rootView, because bind takes it from the root rather than by id.
   */
  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final CustomTextView priceTextView;

  private ViewPriceBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView oldPriceTextView, @NonNull LinearLayout priceLayout,
      @NonNull CustomTextView priceTextView) {
    this.rootView = rootView;
    this.oldPriceTextView = oldPriceTextView;
    this.priceLayout = priceLayout;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied from any container.
   */
  @NonNull
  public static ViewPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to LinearLayout twice, once for priceLayout and once for the constructor, and
   * both give the same reference.
   */
  @NonNull
  public static ViewPriceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.oldPriceTextView;
      CustomTextView oldPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTextView == null) {
        break missingId;
      }

      // Sits between the two lookups. It cannot reach the missing-view path, and it leaves id at
      // oldPriceTextView's value until the next step.
      LinearLayout priceLayout = (LinearLayout) rootView;

      id = R.id.priceTextView;
      CustomTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      return new ViewPriceBinding((LinearLayout) rootView, oldPriceTextView, priceLayout,
          priceTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
