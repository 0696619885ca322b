/*
 * Wraps the tooltip_window layout, whose root bind casts to LinearLayout, and exposes its one
 * CustomTextView as a typed field. Both inflate overloads end in bind, which is the only caller of
 * the private constructor, so every instance holds a view that was actually found when it was
 * built.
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

public final class TooltipWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView popupWindowTextTooltip;

  private TooltipWindowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView popupWindowTextTooltip) {
    this.rootView = rootView;
    this.popupWindowTextTooltip = popupWindowTextTooltip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only for layout params and is never attached there, so the
   * inflater returns the layout's own root rather than parent. Attaching is done afterwards by
   * addView, which means attachToParent true needs a non-null parent.
   */
  @NonNull
  public static TooltipWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tooltip_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipWindowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.popup_window_text_tooltip;
      CustomTextView popupWindowTextTooltip = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowTextTooltip == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new TooltipWindowBinding((LinearLayout) rootView, popupWindowTextTooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
