/*
 * Binds the live view layout, a RelativeLayout with four FragmentContainerView slots, to typed
 * fields. inflate inflates the layout without attaching it, adds it to a parent itself when asked,
 * and passes the root to bind. bind finds the four containers in a fixed order and takes the root
 * view as itself. It throws a NullPointerException naming the first id it cannot find. Each field
 * is final and set once, so the references stay tied to the view tree they were found in.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

/**
 * A view binding class for the fragment_live_view.xml file. This class is used for
 * easy access to UI components of the layout in the app layer.
 *
 */
public final class FragmentLiveViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each container is a FrameLayout subclass that can host a fragment; the four references are
   * fixed at bind time and never replaced.
   */
  @NonNull
  public final FragmentContainerView actionHeaderContainer;

  @NonNull
  public final FragmentContainerView missionControlContainer;

  /**
   * The same object as rootView, exposed as a public field under the layout's root id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FragmentContainerView videoStreamingContainer;

  @NonNull
  public final FragmentContainerView viewpointControlContainer;

  private FragmentLiveViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView actionHeaderContainer,
      @NonNull FragmentContainerView missionControlContainer, @NonNull RelativeLayout root,
      @NonNull FragmentContainerView videoStreamingContainer,
      @NonNull FragmentContainerView viewpointControlContainer) {
    this.rootView = rootView;
    this.actionHeaderContainer = actionHeaderContainer;
    this.missionControlContainer = missionControlContainer;
    this.root = root;
    this.videoStreamingContainer = videoStreamingContainer;
    this.viewpointControlContainer = viewpointControlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root has no parent and default layout
    // parameters until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards means bind always receives the layout
    // root, never the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_live_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the missing view can be named on failure.
    int id;
    // Any break leaves the block with id set to the lookup that failed; the lines after the block
    // then report it.
    missingId: {
      id = R.id.actionHeaderContainer;
      FragmentContainerView actionHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionHeaderContainer == null) {
        break missingId;
      }

      id = R.id.missionControlContainer;
      FragmentContainerView missionControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (missionControlContainer == null) {
        break missingId;
      }

      // Cast, not looked up, because the root id belongs to rootView itself; a non-RelativeLayout
      // root fails here with ClassCastException, and only after both earlier containers were
      // found.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.videoStreamingContainer;
      FragmentContainerView videoStreamingContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoStreamingContainer == null) {
        break missingId;
      }

      id = R.id.viewpointControlContainer;
      FragmentContainerView viewpointControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewpointControlContainer == null) {
        break missingId;
      }

      return new FragmentLiveViewBinding((RelativeLayout) rootView, actionHeaderContainer,
          missionControlContainer, root, videoStreamingContainer, viewpointControlContainer);
    }
    // getResourceName gives the full package:type/entry name, so a missing video container yields
    // a message ending in ":id/videoStreamingContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
