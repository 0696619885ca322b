/*
 * Binds view_float_panel, a FrameLayout tree of arrow, rounded background, content, inner and text
 * views. bind looks up six children in sequence, stopping at the first that is absent, and takes
 * parentContainer straight from the root instead of by id. inflate is a thin wrapper: it inflates
 * without attaching, optionally adds the root to a parent, then calls bind.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.RoundedCornerFrameLayout;
import com.ixvetix.home.R;

public final class ViewFloatPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final RoundedCornerFrameLayout backgroundLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout innerLayout;

  /**
   * Refers to the same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final FrameLayout parentContainer;

  @NonNull
  public final CustomTextView textView;

  @NonNull
  public final CustomTextView titleView;

  /**
   * Private, so every instance comes from bind, which only gets here after all six lookups
   * succeed.
   */
  private ViewFloatPanelBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView arrowView,
      @NonNull RoundedCornerFrameLayout backgroundLayout, @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout innerLayout, @NonNull FrameLayout parentContainer,
      @NonNull CustomTextView textView, @NonNull CustomTextView titleView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.backgroundLayout = backgroundLayout;
    this.contentLayout = contentLayout;
    this.innerLayout = innerLayout;
    this.parentContainer = parentContainer;
    this.textView = textView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_float_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatPanelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one is reported by its resource name.
    int id;
    // Lookups run arrowView, backgroundLayout, contentLayout, innerLayout, textView, titleView,
    // and the error names the first absent one in that order.
    missingId: {
      id = R.id.arrowView;
      AppCompatImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.backgroundLayout;
      // findChildViewById is generic, so the declared type sets the cast. A view with this id but
      // of another class throws ClassCastException here rather than the missing-view
      // NullPointerException.
      RoundedCornerFrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      FrameLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // There is no lookup and no change to id here: the root doubles as parentContainer. id still
      // holds innerLayout's value, which does no harm because this step cannot take the
      // missing-view path.
      FrameLayout parentContainer = (FrameLayout) rootView;

      id = R.id.textView;
      CustomTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.titleView;
      CustomTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast twice, once above and once here, and both casts give the same FrameLayout
      // object.
      return new ViewFloatPanelBinding((FrameLayout) rootView, arrowView, backgroundLayout,
          contentLayout, innerLayout, parentContainer, textView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
