/*
 * Holds typed references to the content and overlay image views of a layout that is inflated into
 * an existing parent. Callers either inflate the layout into a parent, which then serves as the
 * root, or bind a view that already holds these children. In both cases bind checks both image
 * views and throws a NullPointerException naming the first id it cannot find.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.maps.ui.R;

public final class ViewImageViewWithFocusedAreaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageViewWithFocusedAreaContent;

  @NonNull
  public final ImageView imageViewWithFocusedAreaOverlay;

  private ViewImageViewWithFocusedAreaBinding(@NonNull View rootView,
      @NonNull ImageView imageViewWithFocusedAreaContent,
      @NonNull ImageView imageViewWithFocusedAreaOverlay) {
    this.rootView = rootView;
    this.imageViewWithFocusedAreaContent = imageViewWithFocusedAreaContent;
    this.imageViewWithFocusedAreaOverlay = imageViewWithFocusedAreaOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageViewWithFocusedAreaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent directly, so no separate root view
    // is created; parent is what bind searches and what getRoot returns.
    inflater.inflate(R.layout.view_image_view_with_focused_area, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewImageViewWithFocusedAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view_with_focused_area_content;
      ImageView imageViewWithFocusedAreaContent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWithFocusedAreaContent == null) {
        break missingId;
      }

      id = R.id.image_view_with_focused_area_overlay;
      ImageView imageViewWithFocusedAreaOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWithFocusedAreaOverlay == null) {
        break missingId;
      }

      return new ViewImageViewWithFocusedAreaBinding(rootView, imageViewWithFocusedAreaContent,
          imageViewWithFocusedAreaOverlay);
    }
    // This is reached only through a break, so id holds whichever of the two ids was assigned
    // last, which is the missing one. getResourceName turns that id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
