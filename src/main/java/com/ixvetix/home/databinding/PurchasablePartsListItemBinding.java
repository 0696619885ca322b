/*
 * Binds the purchasable_parts_list_item layout, a RelativeLayout holding two text views, partBuy
 * and partName. Both inflate overloads pass the new view to bind, which looks up partBuy, then
 * partName, and throws naming the first ID it cannot find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class PurchasablePartsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView partBuy;

  @NonNull
  public final CustomTextView partName;

  private PurchasablePartsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView partBuy, @NonNull CustomTextView partName) {
    this.rootView = rootView;
    this.partBuy = partBuy;
    this.partName = partName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasablePartsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasablePartsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root suitable layout params; the
    // addView below adds it only when requested.
    View root = inflater.inflate(R.layout.purchasable_parts_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasablePartsListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If partBuy is missing, the break happens before partName is tried, so the message names
      // only partBuy even when both are absent.
      id = R.id.partBuy;
      CustomTextView partBuy = ViewBindings.findChildViewById(rootView, id);
      if (partBuy == null) {
        break missingId;
      }

      id = R.id.partName;
      CustomTextView partName = ViewBindings.findChildViewById(rootView, id);
      if (partName == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a missing child is reported ahead of a wrong root
      // type.
      return new PurchasablePartsListItemBinding((RelativeLayout) rootView, partBuy, partName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
