/*
 * Turns the banner layout into a binding with typed fields for its root, its two text views, its
 * text container and its dismiss button. inflate creates the views and passes the root to bind.
 * bind resolves each child id in turn and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. bannerContainer is not looked up: it
 * is the root itself, cast to ConstraintLayout.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.CustomTextView;

public final class LayoutBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final CustomTextView bodyText;

  @NonNull
  public final ImageButton dismissButton;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final CustomTextView titleText;

  private LayoutBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerContainer, @NonNull CustomTextView bodyText,
      @NonNull ImageButton dismissButton, @NonNull LinearLayout textContainer,
      @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bodyText = bodyText;
    this.dismissButton = dismissButton;
    this.textContainer = textContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets its layout params apply without attaching;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      ConstraintLayout bannerContainer = (ConstraintLayout) rootView;

      // Lookups run bodyText, dismissButton, textContainer, titleText. If both dismissButton and
      // titleText are missing, the message names dismissButton because it is checked first.
      id = R.id.bodyText;
      CustomTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutBannerBinding((ConstraintLayout) rootView, bannerContainer, bodyText,
          dismissButton, textContainer, titleText);
    }
    // getResourceName gives the full package:type/entry name of the id left by the break, and that
    // name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
