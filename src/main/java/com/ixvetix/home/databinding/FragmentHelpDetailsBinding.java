/*
 * Gives typed access to the views of the help-details layout, whose root must be a FrameLayout
 * holding a progress bar, a recycler view, a nested scroll view and a video container. Both
 * inflate overloads end in bind, which can also be handed an already inflated root. bind resolves
 * every required child or throws, so a returned instance never holds a null view.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class FragmentHelpDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar helpDetailsProgress;

  @NonNull
  public final RecyclerView helpDetailsRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout videoContainer;

  private FragmentHelpDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar helpDetailsProgress, @NonNull RecyclerView helpDetailsRecyclerView,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.helpDetailsProgress = helpDetailsProgress;
    this.helpDetailsRecyclerView = helpDetailsRecyclerView;
    this.scrollView = scrollView;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so parent still supplies
    // layout params for the root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_help_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early break it holds the id of the first view not found;
    // the checks run in alphabetical order of the ids.
    int id;
    missingId: {
      id = R.id.helpDetailsProgress;
      ProgressBar helpDetailsProgress = ViewBindings.findChildViewById(rootView, id);
      if (helpDetailsProgress == null) {
        break missingId;
      }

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

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentHelpDetailsBinding((FrameLayout) rootView, helpDetailsProgress,
          helpDetailsRecyclerView, scrollView, videoContainer);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
