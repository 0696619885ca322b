/*
 * Binds the fragment_recycler_view_with_progress_bar layout, a FrameLayout root holding an
 * AlertBannerView, a loading ProgressBar and a RecyclerView. Callers get an instance from inflate,
 * which inflates detached, attaches on request and delegates to bind, or from bind on an existing
 * root. bind checks bannerView, loadingProgressBar and recyclerView in that order and builds the
 * binding only if all three exist.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.AlertBannerView;
import com.ixvetix.home.R;

public final class FragmentRecyclerViewWithProgressBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlertBannerView bannerView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentRecyclerViewWithProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull AlertBannerView bannerView, @NonNull ProgressBar loadingProgressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.loadingProgressBar = loadingProgressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerViewWithProgressBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerViewWithProgressBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because attaching through the
    // inflater would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_recycler_view_with_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerViewWithProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id set to that view's ID; for example, if only recyclerView
    // is absent, the first two lookups succeed and the message names recyclerView.
    missingId: {
      id = R.id.bannerView;
      AlertBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentRecyclerViewWithProgressBarBinding((FrameLayout) rootView, bannerView,
          loadingProgressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
