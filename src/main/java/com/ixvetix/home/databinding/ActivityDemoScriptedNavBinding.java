/*
 * Binds a LinearLayout-rooted layout made of a FrameLayout container and a ProgressBarView.
 * inflate creates the views and delegates to bind, which requires both ids under the root and
 * returns a binding that hands out the root through getRoot and the two children as public final
 * fields.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;
import com.ixvetix.home.coaching.scriptednavigation.demo.ProgressBarView;

public final class ActivityDemoScriptedNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBarView progressBarView;

  private ActivityDemoScriptedNavBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ProgressBarView progressBarView) {
    this.rootView = rootView;
    this.container = container;
    this.progressBarView = progressBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoScriptedNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is returned unattached and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoScriptedNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params while false keeps inflate returning the layout
    // root; addView then attaches it, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_demo_scripted_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoScriptedNavBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.container;
      // container is looked up before progressBarView, so if both are absent the exception names
      // container.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      ProgressBarView progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      return new ActivityDemoScriptedNavBinding((LinearLayout) rootView, container,
          progressBarView);
    }
    // For example, without progressBarView the message ends in
    // "com.ixvetix.home:id/progressBarView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
