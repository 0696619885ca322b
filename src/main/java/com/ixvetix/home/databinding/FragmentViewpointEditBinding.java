/*
 * Binds the fragment_viewpoint_edit layout, whose ConstraintLayout root holds an ImageView close
 * button, header bar and header text, a NestedScrollView, a content block container and a progress
 * bar. inflate creates the tree and bind resolves the six children in turn. bind returns a binding
 * only when all six exist; otherwise it throws NullPointerException with the missing id's resource
 * name.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * Each public field is final and set once from bind's lookups; the root is kept private and
 * reached through getRoot().
 */
public final class FragmentViewpointEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain ImageView, so callers attach click handling to the image view itself.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentBlockContainer;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollerView;

  private FragmentViewpointEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout contentBlockContainer,
      @NonNull LinearLayout headerBar, @NonNull CustomTextView headerText,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentBlockContainer = contentBlockContainer;
    this.headerBar = headerBar;
    this.headerText = headerText;
    this.progressBar = progressBar;
    this.scrollerView = scrollerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewpointEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewpointEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is added to it below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_viewpoint_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewpointEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any break exits with id set to the lookup that failed; the return inside is reached only
    // when all six children resolve.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentBlockContainer;
      LinearLayout contentBlockContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockContainer == null) {
        break missingId;
      }

      id = R.id.headerBar;
      LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.headerText;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollerView;
      NestedScrollView scrollerView = ViewBindings.findChildViewById(rootView, id);
      if (scrollerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a root of
      // another type throws ClassCastException here.
      return new FragmentViewpointEditBinding((ConstraintLayout) rootView, closeButton,
          contentBlockContainer, headerBar, headerText, progressBar, scrollerView);
    }
    // For example, with closeButton, contentBlockContainer and headerBar found but headerText
    // missing, id is R.id.headerText and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
