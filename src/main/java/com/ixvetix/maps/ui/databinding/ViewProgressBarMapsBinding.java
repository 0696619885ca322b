/*
 * Wraps a layout rooted at a RelativeLayout and exposes one TextView from it. Both inflate
 * overloads lead to bind, which finds the text view and casts the root. If the text view is
 * absent, bind throws a NullPointerException carrying its resource name.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.maps.ui.R;

public final class ViewProgressBarMapsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textProgressBarMaps;

  private ViewProgressBarMapsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textProgressBarMaps) {
    this.rootView = rootView;
    this.textProgressBarMaps = textProgressBarMaps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressBarMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressBarMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root even when parent is given; the addView that
    // follows requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_progress_bar_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressBarMapsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_progress_bar_maps;
      TextView textProgressBarMaps = ViewBindings.findChildViewById(rootView, id);
      if (textProgressBarMaps == null) {
        break missingId;
      }

      // The cast runs after the lookup succeeds, so a root of another type raises a
      // ClassCastException instead of the missing-id error.
      return new ViewProgressBarMapsBinding((RelativeLayout) rootView, textProgressBarMaps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
