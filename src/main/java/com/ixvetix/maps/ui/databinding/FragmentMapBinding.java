/*
 * Binds the map layout's fifteen children, among them the map scene view, the control and alert
 * containers, the recenter and rotate buttons, the zoom stepper, the loading bar and the
 * map-unavailable image and text, to typed final fields. Both inflate overloads inflate the layout
 * and pass the root to bind, and bind also accepts a view that already holds this layout. bind
 * checks every id in field order and throws on the first one missing, so a returned binding never
 * has a null child. getRoot returns the RelativeLayout root for the fragment to display.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.FloatingActionButtonComponent;
import com.ixvetix.common.ui.view.FloatingStepper;
import com.ixvetix.maps.ui.MapSceneView;
import com.ixvetix.maps.ui.R;
import com.ixvetix.maps.ui.customization.MapEditProgressBar;

public final class FragmentMapBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a RelativeLayout, so getRoot and the final cast in
   * bind use that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerMapAlerts;

  @NonNull
  public final LinearLayout containerMapControlButtons;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final MapEditProgressBar loading;

  @NonNull
  public final ImageView mapGradientView;

  @NonNull
  public final MapSceneView mapSceneView;

  @NonNull
  public final LinearLayout mapUnavailableContainer;

  @NonNull
  public final ImageView mapUnavailableImage;

  @NonNull
  public final CustomTextView mapUnavailableText;

  @NonNull
  public final FloatingActionButtonComponent recenterMapButton;

  @NonNull
  public final FrameLayout recommendationContainer;

  @NonNull
  public final FloatingActionButtonComponent rotateMapButton;

  @NonNull
  public final Space statusBarScrim;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final FloatingStepper zoomInOutButton;

  /**
   * Several parameters share a type: four FrameLayouts, two ImageViews and two
   * FloatingActionButtonComponents. Swapping two of the same type would still compile and quietly
   * bind the wrong view, so this order must match the call in bind.
   */
  private FragmentMapBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerMapAlerts,
      @NonNull LinearLayout containerMapControlButtons, @NonNull FrameLayout headerContainer,
      @NonNull MapEditProgressBar loading, @NonNull ImageView mapGradientView,
      @NonNull MapSceneView mapSceneView, @NonNull LinearLayout mapUnavailableContainer,
      @NonNull ImageView mapUnavailableImage, @NonNull CustomTextView mapUnavailableText,
      @NonNull FloatingActionButtonComponent recenterMapButton,
      @NonNull FrameLayout recommendationContainer,
      @NonNull FloatingActionButtonComponent rotateMapButton, @NonNull Space statusBarScrim,
      @NonNull FrameLayout toolbarContainer, @NonNull FloatingStepper zoomInOutButton) {
    this.rootView = rootView;
    this.containerMapAlerts = containerMapAlerts;
    this.containerMapControlButtons = containerMapControlButtons;
    this.headerContainer = headerContainer;
    this.loading = loading;
    this.mapGradientView = mapGradientView;
    this.mapSceneView = mapSceneView;
    this.mapUnavailableContainer = mapUnavailableContainer;
    this.mapUnavailableImage = mapUnavailableImage;
    this.mapUnavailableText = mapUnavailableText;
    this.recenterMapButton = recenterMapButton;
    this.recommendationContainer = recommendationContainer;
    this.rotateMapButton = rotateMapButton;
    this.statusBarScrim = statusBarScrim;
    this.toolbarContainer = toolbarContainer;
    this.zoomInOutButton = zoomInOutButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved until the view is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root and not the parent, which
    // keeps bind searching and casting the right view.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block before construction, leaving id set to the id
    // that was not found.
    missingId: {
      // The search runs below rootView, so the root itself is never matched; only the first of
      // several missing ids is reported.
      id = R.id.containerMapAlerts;
      FrameLayout containerMapAlerts = ViewBindings.findChildViewById(rootView, id);
      if (containerMapAlerts == null) {
        break missingId;
      }

      id = R.id.containerMapControlButtons;
      LinearLayout containerMapControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerMapControlButtons == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      // The generic lookup casts to MapEditProgressBar at assignment, so a view with this id but
      // another class throws ClassCastException here instead of being treated as missing.
      MapEditProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mapGradientView;
      ImageView mapGradientView = ViewBindings.findChildViewById(rootView, id);
      if (mapGradientView == null) {
        break missingId;
      }

      id = R.id.mapSceneView;
      // Only a view of class MapSceneView, or a subclass, passes this lookup; a plain View with
      // the same id fails with ClassCastException.
      MapSceneView mapSceneView = ViewBindings.findChildViewById(rootView, id);
      if (mapSceneView == null) {
        break missingId;
      }

      id = R.id.mapUnavailableContainer;
      LinearLayout mapUnavailableContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapUnavailableContainer == null) {
        break missingId;
      }

      id = R.id.mapUnavailableImage;
      ImageView mapUnavailableImage = ViewBindings.findChildViewById(rootView, id);
      if (mapUnavailableImage == null) {
        break missingId;
      }

      id = R.id.mapUnavailableText;
      CustomTextView mapUnavailableText = ViewBindings.findChildViewById(rootView, id);
      if (mapUnavailableText == null) {
        break missingId;
      }

      id = R.id.recenterMapButton;
      // The recenter and rotate buttons share the FloatingActionButtonComponent type, so only
      // their distinct ids keep them apart.
      FloatingActionButtonComponent recenterMapButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterMapButton == null) {
        break missingId;
      }

      id = R.id.recommendationContainer;
      FrameLayout recommendationContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendationContainer == null) {
        break missingId;
      }

      id = R.id.rotateMapButton;
      FloatingActionButtonComponent rotateMapButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateMapButton == null) {
        break missingId;
      }

      id = R.id.statusBarScrim;
      // This statusBarScrim id is the same name used by the floor-name-list layout, but here it is
      // found inside this layout's own tree.
      Space statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.zoomInOutButton;
      FloatingStepper zoomInOutButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomInOutButton == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the RelativeLayout cast throws
      // ClassCastException if the layout root has another type.
      return new FragmentMapBinding((RelativeLayout) rootView, containerMapAlerts,
          containerMapControlButtons, headerContainer, loading, mapGradientView, mapSceneView,
          mapUnavailableContainer, mapUnavailableImage, mapUnavailableText, recenterMapButton,
          recommendationContainer, rotateMapButton, statusBarScrim, toolbarContainer,
          zoomInOutButton);
    }
    // getResourceName gives the package:type/entry name of the failed id, and the exception that
    // follows means no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
