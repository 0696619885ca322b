/*
 * Binds the frame counter text and the scene view of the base scene layout to typed fields.
 * inflate adds the layout's views straight into the given parent and then binds that parent, so
 * getRoot returns the caller's own ViewGroup rather than a freshly inflated view. bind fails with
 * NullPointerException naming the missing id if either view cannot be found under the root.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.ar.sceneform.SceneView;
import com.ixvetix.maps.ui.R;

@SuppressWarnings("unused")
public final class BaseSceneViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView fpsCounter;

  @NonNull
  public final SceneView sceneView;

  private BaseSceneViewBinding(@NonNull View rootView, @NonNull TextView fpsCounter,
      @NonNull SceneView sceneView) {
    this.rootView = rootView;
    this.fpsCounter = fpsCounter;
    this.sceneView = sceneView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSceneViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the inflated views are attached directly to it and it becomes
    // the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.base_scene_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BaseSceneViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it still holds the id of the first missing view;
    // fpsCounter is checked before sceneView.
    missingId: {
      id = R.id.fpsCounter;
      TextView fpsCounter = ViewBindings.findChildViewById(rootView, id);
      if (fpsCounter == null) {
        break missingId;
      }

      id = R.id.sceneView;
      SceneView sceneView = ViewBindings.findChildViewById(rootView, id);
      if (sceneView == null) {
        break missingId;
      }

      return new BaseSceneViewBinding(rootView, fpsCounter, sceneView);
    }
    // Turns the int id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
