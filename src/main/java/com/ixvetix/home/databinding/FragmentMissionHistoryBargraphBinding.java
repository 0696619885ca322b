/*
 * Gives typed access to a LinearLayout root and three required children: two CustomTextView
 * widgets and a WebViewLanguageCompat. Every inflate call ends in bind, which looks up
 * totalAreaCleaned, totalAreaCleanedTitle and webView in that order. If one is not found, bind
 * throws a NullPointerException carrying the resource name of the first one missing. Because the
 * constructor is private and the fields are final, each instance holds non-null references into
 * one inflated tree.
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
import com.ixvetix.common.ui.view.WebViewLanguageCompat;
import com.ixvetix.home.R;

public final class FragmentMissionHistoryBargraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView totalAreaCleaned;

  @NonNull
  public final CustomTextView totalAreaCleanedTitle;

  /**
   * The field type fixes the type that bind's lookup infers, so the view with id webView must be a
   * WebViewLanguageCompat in the layout. Any other class there fails with ClassCastException at
   * the assignment in bind.
   */
  @NonNull
  public final WebViewLanguageCompat webView;

  private FragmentMissionHistoryBargraphBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView totalAreaCleaned, @NonNull CustomTextView totalAreaCleanedTitle,
      @NonNull WebViewLanguageCompat webView) {
    this.rootView = rootView;
    this.totalAreaCleaned = totalAreaCleaned;
    this.totalAreaCleanedTitle = totalAreaCleanedTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionHistoryBargraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root receives no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionHistoryBargraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so that the returned view is this layout's LinearLayout root,
    // which bind casts. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_mission_history_bargraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionHistoryBargraphBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to that view's id. Reaching the return
    // means all three views were found.
    missingId: {
      id = R.id.totalAreaCleaned;
      CustomTextView totalAreaCleaned = ViewBindings.findChildViewById(rootView, id);
      if (totalAreaCleaned == null) {
        break missingId;
      }

      id = R.id.totalAreaCleanedTitle;
      CustomTextView totalAreaCleanedTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalAreaCleanedTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebViewLanguageCompat webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentMissionHistoryBargraphBinding((LinearLayout) rootView, totalAreaCleaned,
          totalAreaCleanedTitle, webView);
    }
    // Reached only after a break. For example, if webView is missing the message ends with
    // id/webView, while the two text views found before it are simply discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
