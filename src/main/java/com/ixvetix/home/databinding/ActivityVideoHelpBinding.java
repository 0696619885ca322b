/*
 * Wraps the activity_video_help layout so callers reach its action button, included header and
 * fragment container through typed fields. Both inflate paths end in bind, which finds each
 * required view under the root and throws if one is absent, so every instance holds non-null
 * references.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

public final class ActivityVideoHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonComponent actionButton;

  @NonNull
  public final IrobotHeaderBinding headerInclude;

  @NonNull
  public final FrameLayout informationFragmentContainer;

  private ActivityVideoHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonComponent actionButton, @NonNull IrobotHeaderBinding headerInclude,
      @NonNull FrameLayout informationFragmentContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerInclude = headerInclude;
    this.informationFragmentContainer = informationFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step, so a parent must be given whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_video_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to that view's ID, so
    // the exception names the first missing view in lookup order; a layout lacking headerInclude
    // reports that ID even if informationFragmentContainer is also absent.
    missingId: {
      id = R.id.actionButton;
      ButtonComponent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped in its own binding, which
      // headerInclude exposes.
      IrobotHeaderBinding binding_headerInclude = IrobotHeaderBinding.bind(headerInclude);

      id = R.id.informationFragmentContainer;
      FrameLayout informationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationFragmentContainer == null) {
        break missingId;
      }

      return new ActivityVideoHelpBinding((RelativeLayout) rootView, actionButton,
          binding_headerInclude, informationFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
