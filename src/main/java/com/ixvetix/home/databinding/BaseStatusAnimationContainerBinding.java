/*
 * Binds the base status animation container, whose four image views for background and foreground
 * images and animations are inflated directly into a caller's parent. inflate adds them to that
 * parent and then binds the parent. bind looks up the four views by id in a fixed order and throws
 * naming the first absent one. The binding holds nothing beyond the root and the four references.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class BaseStatusAnimationContainerBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; through inflate this is the caller's parent, so getRoot does
   * not return a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backgroundAnimation;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView foregroundAnimation;

  @NonNull
  public final ImageView foregroundImage;

  private BaseStatusAnimationContainerBinding(@NonNull View rootView,
      @NonNull ImageView backgroundAnimation, @NonNull ImageView backgroundImage,
      @NonNull ImageView foregroundAnimation, @NonNull ImageView foregroundImage) {
    this.rootView = rootView;
    this.backgroundAnimation = backgroundAnimation;
    this.backgroundImage = backgroundImage;
    this.foregroundAnimation = foregroundAnimation;
    this.foregroundImage = foregroundImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseStatusAnimationContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with NullPointerException("parent") because the layout's views can only be added
    // into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; calling this twice on one parent adds a second set,
    // and the id lookups then return whichever copy is found first.
    inflater.inflate(R.layout.base_status_animation_container, parent);
    return bind(parent);
  }

  @NonNull
  public static BaseStatusAnimationContainerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backgroundAnimation;
      ImageView backgroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAnimation == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.foregroundAnimation;
      ImageView foregroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (foregroundAnimation == null) {
        break missingId;
      }

      id = R.id.foregroundImage;
      ImageView foregroundImage = ViewBindings.findChildViewById(rootView, id);
      if (foregroundImage == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any view whose descendants carry the four ids can be
      // bound.
      return new BaseStatusAnimationContainerBinding(rootView, backgroundAnimation,
          backgroundImage, foregroundAnimation, foregroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
