/*
 * Wraps R.layout.layout_popup_list_item, whose whole layout is a single CustomTextView. bind casts
 * the root to that type and exposes it both through getRoot and as text1, so both refer to one
 * view.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.CustomTextView;

public final class LayoutPopupListItemBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView text1;

  private LayoutPopupListItemBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popup_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupListItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both fields, so this explicit check enforces
    // the NonNull contract. A root of another type instead fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomTextView text1 = (CustomTextView) rootView;

    return new LayoutPopupListItemBinding((CustomTextView) rootView, text1);
  }
}
