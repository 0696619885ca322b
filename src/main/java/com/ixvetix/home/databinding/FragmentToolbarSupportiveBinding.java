/*
 * Binds the fragment_toolbar_supportive layout, a RelativeLayout root carrying an app bar with a
 * collapsing toolbar, inner and floating start and end controller slots, a NestedScrollView main
 * area, banner and footer containers, and a loading progress bar. inflate builds the tree and
 * passes it to bind. bind resolves sixteen children by id and reuses the root itself as
 * rootContainer, so a returned binding has all seventeen public fields non-null. If any lookup
 * fails, bind throws NullPointerException naming that id and no binding is built.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixvetix.home.R;

/**
 * Only bind calls the private constructor, so an instance comes solely from an inflated or
 * supplied view tree and never exists partly filled.
 */
public final class FragmentToolbarSupportiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final FrameLayout endControllerContainer;

  @NonNull
  public final FrameLayout floatingEndController;

  @NonNull
  public final ConstraintLayout floatingOverlayContainer;

  @NonNull
  public final FrameLayout floatingStartController;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final FrameLayout innerEndController;

  @NonNull
  public final FrameLayout innerStartController;

  @NonNull
  public final RelativeLayout innerToolbarLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final NestedScrollView mainLayoutContainer;

  @NonNull
  public final Toolbar navigationBar;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final FrameLayout startControllerContainer;

  private FragmentToolbarSupportiveBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout bannerContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout contentWrapper,
      @NonNull FrameLayout endControllerContainer, @NonNull FrameLayout floatingEndController,
      @NonNull ConstraintLayout floatingOverlayContainer,
      @NonNull FrameLayout floatingStartController, @NonNull FrameLayout footerContainer,
      @NonNull FrameLayout innerEndController, @NonNull FrameLayout innerStartController,
      @NonNull RelativeLayout innerToolbarLayout, @NonNull ProgressBar loading,
      @NonNull NestedScrollView mainLayoutContainer, @NonNull Toolbar navigationBar,
      @NonNull RelativeLayout rootContainer, @NonNull FrameLayout startControllerContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerContainer = bannerContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.contentWrapper = contentWrapper;
    this.endControllerContainer = endControllerContainer;
    this.floatingEndController = floatingEndController;
    this.floatingOverlayContainer = floatingOverlayContainer;
    this.floatingStartController = floatingStartController;
    this.footerContainer = footerContainer;
    this.innerEndController = innerEndController;
    this.innerStartController = innerStartController;
    this.innerToolbarLayout = innerToolbarLayout;
    this.loading = loading;
    this.mainLayoutContainer = mainLayoutContainer;
    this.navigationBar = navigationBar;
    this.rootContainer = rootContainer;
    this.startControllerContainer = startControllerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static FragmentToolbarSupportiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarSupportiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root parent-derived layout params.
    // The explicit addView below then attaches it only on request, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_toolbar_supportive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarSupportiveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each step overwrites id before its lookup, and a break skips the return and lands on the
    // throw. The error therefore always names the id of the lookup that just failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentWrapper;
      LinearLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.endControllerContainer;
      FrameLayout endControllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (endControllerContainer == null) {
        break missingId;
      }

      id = R.id.floatingEndController;
      FrameLayout floatingEndController = ViewBindings.findChildViewById(rootView, id);
      if (floatingEndController == null) {
        break missingId;
      }

      id = R.id.floatingOverlayContainer;
      ConstraintLayout floatingOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingOverlayContainer == null) {
        break missingId;
      }

      id = R.id.floatingStartController;
      FrameLayout floatingStartController = ViewBindings.findChildViewById(rootView, id);
      if (floatingStartController == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.innerEndController;
      FrameLayout innerEndController = ViewBindings.findChildViewById(rootView, id);
      if (innerEndController == null) {
        break missingId;
      }

      id = R.id.innerStartController;
      FrameLayout innerStartController = ViewBindings.findChildViewById(rootView, id);
      if (innerStartController == null) {
        break missingId;
      }

      id = R.id.innerToolbarLayout;
      RelativeLayout innerToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerToolbarLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mainLayoutContainer;
      NestedScrollView mainLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutContainer == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      Toolbar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up by id. The cast sits between lookups, so
      // a root that is not a RelativeLayout throws ClassCastException before
      // startControllerContainer is checked.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.startControllerContainer;
      FrameLayout startControllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (startControllerContainer == null) {
        break missingId;
      }

      // The first argument and rootContainer are the same root, so the private rootView field and
      // the public rootContainer field refer to one object.
      return new FragmentToolbarSupportiveBinding((RelativeLayout) rootView, appBarLayout,
          bannerContainer, collapsingToolbar, contentWrapper, endControllerContainer,
          floatingEndController, floatingOverlayContainer, floatingStartController, footerContainer,
          innerEndController, innerStartController, innerToolbarLayout, loading, mainLayoutContainer,
          navigationBar, rootContainer, startControllerContainer);
    }
    // For example, if every lookup from appBarLayout through navigationBar succeeds but
    // startControllerContainer is missing, id still equals R.id.startControllerContainer and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
