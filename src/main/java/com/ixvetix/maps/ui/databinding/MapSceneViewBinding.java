/*
 * Gives typed access to the SceneView in the map_scene_view layout. inflate puts the layout's
 * views straight into a required parent and binds that parent, so the parent itself is the root.
 * bind looks up the SceneView by id below the root and, if it is absent, throws a
 * NullPointerException naming the id.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.ar.sceneform.SceneView;
import com.ixvetix.maps.ui.R;

public final class MapSceneViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SceneView sceneView;

  private MapSceneViewBinding(@NonNull View rootView, @NonNull SceneView sceneView) {
    this.rootView = rootView;
    this.sceneView = sceneView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSceneViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so bind is given parent and not the
    // returned view.
    inflater.inflate(R.layout.map_scene_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MapSceneViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sceneView;
      SceneView sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      return new MapSceneViewBinding(rootView, sceneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
