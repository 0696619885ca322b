/*
 * Binds the popup_window layout, exposing its LinearLayout root and a single CustomTextView,
 * popupWindowText. The inflate overloads inflate the layout and call bind, which throws naming the
 * ID unless that text view is found under the root.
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

public final class PopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView popupWindowText;

  private PopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView popupWindowText) {
    this.rootView = rootView;
    this.popupWindowText = popupWindowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching; when attachToParent is true the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This is the sole required child, so any missing-view failure in this binding reports
      // popup_window_text.
      id = R.id.popup_window_text;
      CustomTextView popupWindowText = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowText == null) {
        break missingId;
      }

      // The cast follows the lookup, so a non-LinearLayout root fails with ClassCastException only
      // after the text view was found.
      return new PopupWindowBinding((LinearLayout) rootView, popupWindowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
