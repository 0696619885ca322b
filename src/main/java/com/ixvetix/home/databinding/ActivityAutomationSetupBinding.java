/*
 * Binds the automation setup layout: a root FrameLayout that doubles as the container, plus a
 * loading ProgressBar. bind casts the root first, then looks up the spinner. It throws a
 * NullPointerException naming the loading ID when that view is absent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class ActivityAutomationSetupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view as the root; bind obtains it by cast, not by lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar loading;

  private ActivityAutomationSetupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.container = container;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutomationSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutomationSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_automation_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutomationSetupBinding bind(@NonNull View rootView) {
    // The cast comes before the labeled block, so a root of the wrong type throws
    // ClassCastException before the loading lookup runs.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ActivityAutomationSetupBinding((FrameLayout) rootView, container, loading);
    }
    // Reached only when loading, the block's single lookup, is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
