/*
 * Binds the activity_robot_help_details layout, whose root is a LinearLayout, to typed fields.
 * These are a RecyclerView, a NestedScrollView, an included toolbar and a video container. The
 * inflate methods hand the layout root to bind. bind resolves the children in field order and
 * wraps the toolbar in LayoutToolbarBinding. It throws a NullPointerException with the resource
 * name of the first missing child.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.home.R;

public final class ActivityRobotHelpDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView helpDetailsRecyclerView;

  /**
   * A separate NestedScrollView child, looked up by its own id and not derived from
   * helpDetailsRecyclerView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LayoutToolbarBinding toolbarInclude;

  /**
   * The FrameLayout with id videoContainer, the last view bind checks.
   */
  @NonNull
  public final FrameLayout videoContainer;

  private ActivityRobotHelpDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView helpDetailsRecyclerView, @NonNull NestedScrollView scrollView,
      @NonNull LayoutToolbarBinding toolbarInclude, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.helpDetailsRecyclerView = helpDetailsRecyclerView;
    this.scrollView = scrollView;
    this.toolbarInclude = toolbarInclude;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobotHelpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobotHelpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root in both cases, since attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_robot_help_details, parent, false);
    // Calling this with attachToParent true and a null parent throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobotHelpDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id names it for the exception below.
    int id;
    // A null lookup breaks out with id naming that view; views after it in this order are not
    // looked up.
    missingId: {
      id = R.id.helpDetailsRecyclerView;
      RecyclerView helpDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (helpDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar is bound here, between the scroll view and the video container. A missing
      // videoContainer therefore fails after the toolbar binding already exists.
      LayoutToolbarBinding binding_toolbarInclude = LayoutToolbarBinding.bind(toolbarInclude);

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only with all four children found; the root must be a LinearLayout for this cast.
      return new ActivityRobotHelpDetailsBinding((LinearLayout) rootView, helpDetailsRecyclerView,
          scrollView, binding_toolbarInclude, videoContainer);
    }
    // A missing scrollView, for example, yields a message ending in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
