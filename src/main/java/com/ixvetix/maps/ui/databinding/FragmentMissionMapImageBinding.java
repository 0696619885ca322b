/*
 * Holds typed references to the views of the fragment_mission_map_image layout, whose root is a
 * ConstraintLayout. bind looks up seven child views by id in order. It takes the eighth,
 * missionMapImageLayout, straight from the root, because that name refers to the root view itself.
 * The views go to the private constructor only when every lookup succeeds; otherwise the first
 * missing id becomes a NullPointerException. The inflate methods only create the tree and defer to
 * bind.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.FloatingActionButtonComponent;
import com.ixvetix.maps.ui.R;
import com.ixvetix.maps.ui.mission.MatrixImageView;

public final class FragmentMissionMapImageBinding implements ViewBinding {
  /**
   * Root of the layout, and the same object as missionMapImageLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MatrixImageView cleanMapImageView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ProgressBar loading;

  /**
   * The same object as rootView: the layout root is exposed once as the ViewBinding root and once
   * under its own id name.
   */
  @NonNull
  public final ConstraintLayout missionMapImageLayout;

  @NonNull
  public final ConstraintLayout missionMapImages;

  @NonNull
  public final FloatingActionButtonComponent recenterImageMapButton;

  /**
   * Typed as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View statusBarScrim;

  @NonNull
  public final MatrixImageView wifiMapImageView;

  /**
   * Private, so only bind creates instances. rootView and missionMapImageLayout receive the same
   * view.
   */
  private FragmentMissionMapImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MatrixImageView cleanMapImageView, @NonNull FrameLayout headerContainer,
      @NonNull ProgressBar loading, @NonNull ConstraintLayout missionMapImageLayout,
      @NonNull ConstraintLayout missionMapImages,
      @NonNull FloatingActionButtonComponent recenterImageMapButton, @NonNull View statusBarScrim,
      @NonNull MatrixImageView wifiMapImageView) {
    this.rootView = rootView;
    this.cleanMapImageView = cleanMapImageView;
    this.headerContainer = headerContainer;
    this.loading = loading;
    this.missionMapImageLayout = missionMapImageLayout;
    this.missionMapImages = missionMapImages;
    this.recenterImageMapButton = recenterImageMapButton;
    this.statusBarScrim = statusBarScrim;
    this.wifiMapImageView = wifiMapImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionMapImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionMapImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root for bind rather than
    // the parent. When attachToParent is true, the root is added below, and a null parent then
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_mission_map_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionMapImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Any failed lookup breaks out of this block, so the constructor call is skipped and control
    // falls through to the error report.
    missingId: {
      id = R.id.cleanMapImageView;
      MatrixImageView cleanMapImageView = ViewBindings.findChildViewById(rootView, id);
      if (cleanMapImageView == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // No lookup or null check is needed here. This view is the root itself, and
      // findChildViewById searches only beneath rootView, so the field is filled by a cast that
      // cannot yield null.
      ConstraintLayout missionMapImageLayout = (ConstraintLayout) rootView;

      id = R.id.missionMapImages;
      ConstraintLayout missionMapImages = ViewBindings.findChildViewById(rootView, id);
      if (missionMapImages == null) {
        break missingId;
      }

      id = R.id.recenterImageMapButton;
      FloatingActionButtonComponent recenterImageMapButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterImageMapButton == null) {
        break missingId;
      }

      id = R.id.statusBarScrim;
      View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      id = R.id.wifiMapImageView;
      MatrixImageView wifiMapImageView = ViewBindings.findChildViewById(rootView, id);
      if (wifiMapImageView == null) {
        break missingId;
      }

      // Runs only after all seven child lookups found their views. The same root object fills both
      // rootView and missionMapImageLayout.
      return new FragmentMissionMapImageBinding((ConstraintLayout) rootView, cleanMapImageView,
          headerContainer, loading, missionMapImageLayout, missionMapImages, recenterImageMapButton,
          statusBarScrim, wifiMapImageView);
    }
    // If headerContainer is absent, cleanMapImageView has already been found and id still holds
    // R.id.headerContainer, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
