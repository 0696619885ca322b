/*
 * Binds the fragment_app_main_content layout, a ConstraintLayout root with a bottom navigation
 * bar, a frame container and a ComposeView, to a typed holder. inflate creates the tree and hands
 * it to bind. bind looks up three children by id and reuses the root itself as one more field,
 * throwing a NullPointerException that names the first id not found.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvetix.home.R;

public final class FragmentAppMainContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  /**
   * Refers to the root view, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout fragmentAppMainContent;

  @NonNull
  public final FrameLayout fragmentFrameLayout;

  @NonNull
  public final ComposeView sojournToolbar;

  private FragmentAppMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavView,
      @NonNull ConstraintLayout fragmentAppMainContent, @NonNull FrameLayout fragmentFrameLayout,
      @NonNull ComposeView sojournToolbar) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.fragmentAppMainContent = fragmentAppMainContent;
    this.fragmentFrameLayout = fragmentFrameLayout;
    this.sojournToolbar = sojournToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below; parent here only provides layout parameters, and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppMainContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup; id is not updated here because this step
      // cannot fail with a missing view, and a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout fragmentAppMainContent = (ConstraintLayout) rootView;

      id = R.id.fragmentFrameLayout;
      FrameLayout fragmentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrameLayout == null) {
        break missingId;
      }

      id = R.id.sojournToolbar;
      // A missing ComposeView is reported like any other child, after bottomNavView and
      // fragmentFrameLayout have been found.
      ComposeView sojournToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sojournToolbar == null) {
        break missingId;
      }

      return new FragmentAppMainContentBinding((ConstraintLayout) rootView, bottomNavView,
          fragmentAppMainContent, fragmentFrameLayout, sojournToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
