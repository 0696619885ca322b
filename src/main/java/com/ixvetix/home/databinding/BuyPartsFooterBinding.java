/*
 * Wraps the buy parts footer layout, a FrameLayout holding one CustomTextView. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up that single view and
 * throws naming its id if it is absent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class BuyPartsFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView buyPartsButton;

  private BuyPartsFooterBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView buyPartsButton) {
    this.rootView = rootView;
    this.buyPartsButton = buyPartsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyPartsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyPartsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the FrameLayout root; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.buy_parts_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyPartsFooterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buyPartsButton;
      CustomTextView buyPartsButton = ViewBindings.findChildViewById(rootView, id);
      if (buyPartsButton == null) {
        break missingId;
      }

      // The FrameLayout cast is applied only after the lookup succeeds, and a root of another type
      // then throws ClassCastException.
      return new BuyPartsFooterBinding((FrameLayout) rootView, buyPartsButton);
    }
    // With only one lookup, id here is always the buyPartsButton id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
