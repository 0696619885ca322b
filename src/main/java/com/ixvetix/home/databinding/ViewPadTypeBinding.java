/*
 * Binds view_pad_type, a RelativeLayout root containing a FrameLayout container, an ImageView icon
 * and a CustomTextView label. The flow runs from inflate to bind to the private constructor. bind
 * tries the three ids in turn and throws at the first absent one, so a returned binding always has
 * all three views.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ViewPadTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout padCategoryContainer;

  @NonNull
  public final ImageView padCategoryIcon;

  @NonNull
  public final CustomTextView padCategoryText;

  private ViewPadTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout padCategoryContainer, @NonNull ImageView padCategoryIcon,
      @NonNull CustomTextView padCategoryText) {
    this.rootView = rootView;
    this.padCategoryContainer = padCategoryContainer;
    this.padCategoryIcon = padCategoryIcon;
    this.padCategoryText = padCategoryText;
  }

  /**
   * The covariant return gives callers the RelativeLayout type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPadTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload is this call with null and false. attachToParent true requires a
   * non-null parent, since addView is called on it.
   */
  @NonNull
  public static ViewPadTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pad_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPadTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup. For example, if only padCategoryText is absent, the
    // first two lookups pass and the thrown message names padCategoryText.
    missingId: {
      id = R.id.padCategoryContainer;
      FrameLayout padCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (padCategoryContainer == null) {
        break missingId;
      }

      id = R.id.padCategoryIcon;
      ImageView padCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (padCategoryIcon == null) {
        break missingId;
      }

      id = R.id.padCategoryText;
      CustomTextView padCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (padCategoryText == null) {
        break missingId;
      }

      // A ClassCastException here means rootView is not a RelativeLayout, which none of the
      // lookups above checks.
      return new ViewPadTypeBinding((RelativeLayout) rootView, padCategoryContainer, padCategoryIcon,
          padCategoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
