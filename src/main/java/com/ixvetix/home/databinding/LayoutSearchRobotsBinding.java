/*
 * Wraps the search-robots layout, a LinearLayout root with a loading FrameLayout, a RecyclerView
 * and a list header LinearLayout, as typed fields. Both inflate overloads end in bind, which looks
 * up each child by id and throws if one is missing, so a returned instance never holds a null
 * child.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

/**
 * ViewBinding generated from the XML file res/layout/layout_search_robots.xml.
 * This class contains references to the views defined in that layout.
 */
public final class LayoutSearchRobotsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchingListHeader;

  private LayoutSearchRobotsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout loading,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout searchingListHeader) {
    this.rootView = rootView;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.searchingListHeader = searchingListHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchRobotsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchRobotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, which calls parent.addView and so needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_robots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchRobotsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run loading, recyclerView, searchingListHeader; only the first missing id reaches
    // the exception.
    missingId: {
      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchingListHeader;
      LinearLayout searchingListHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchingListHeader == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type shows as ClassCastException only
      // after all three children are found.
      return new LayoutSearchRobotsBinding((LinearLayout) rootView, loading, recyclerView,
          searchingListHeader);
    }
    // getResourceName supplies the id's package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
