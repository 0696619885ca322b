/*
 * Binds the promotion label layout, a rounded-corner frame wrapping one text view. inflate builds
 * the tree and hands it to bind, which finds the text view once and exposes it as a field; if the
 * view is absent, bind throws a NullPointerException carrying the resource name.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.RoundedCornerFrameLayout;
import com.ixvetix.home.R;

public final class ViewPromotionLabelBinding implements ViewBinding {
  @NonNull
  private final RoundedCornerFrameLayout rootView;

  @NonNull
  public final CustomTextView labelTextView;

  private ViewPromotionLabelBinding(@NonNull RoundedCornerFrameLayout rootView,
      @NonNull CustomTextView labelTextView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public RoundedCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromotionLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromotionLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The root is added to the parent afterwards only when
    // attachToParent is true, so the binding always wraps the label root.
    View root = inflater.inflate(R.layout.view_promotion_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromotionLabelBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.labelTextView;
      CustomTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a
      // RoundedCornerFrameLayout.
      return new ViewPromotionLabelBinding((RoundedCornerFrameLayout) rootView, labelTextView);
    }
    // There is only one lookup, so reaching this point always means labelTextView was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
