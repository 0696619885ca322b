/*
 * Binds the custom region type layout, a LinearLayout root that is also exposed as
 * containerCustomRegionType, with a close image, a list and title and subtitle texts. bind casts
 * the root first, then looks up the four children by id and throws with the name of the first one
 * missing. inflate creates the layout and defers to bind, so it gets the same checks.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;

@SuppressWarnings("unused")
public final class FragmentCustomRegionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root into both fields.
   */
  @NonNull
  public final LinearLayout containerCustomRegionType;

  @NonNull
  public final ImageView imageCustomRegionTypeClose;

  @NonNull
  public final RecyclerView recyclerViewCustomRegionType;

  @NonNull
  public final CustomTextView textCustomRegionTypeSubtitle;

  @NonNull
  public final CustomTextView textCustomRegionTypeTitle;

  private FragmentCustomRegionTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerCustomRegionType,
      @NonNull ImageView imageCustomRegionTypeClose,
      @NonNull RecyclerView recyclerViewCustomRegionType,
      @NonNull CustomTextView textCustomRegionTypeSubtitle,
      @NonNull CustomTextView textCustomRegionTypeTitle) {
    this.rootView = rootView;
    this.containerCustomRegionType = containerCustomRegionType;
    this.imageCustomRegionTypeClose = imageCustomRegionTypeClose;
    this.recyclerViewCustomRegionType = recyclerViewCustomRegionType;
    this.textCustomRegionTypeSubtitle = textCustomRegionTypeSubtitle;
    this.textCustomRegionTypeTitle = textCustomRegionTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomRegionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomRegionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params; the addView below requires it to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_custom_region_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomRegionTypeBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when every child is present.
    LinearLayout containerCustomRegionType = (LinearLayout) rootView;

    int id;
    // Children are checked as close image, list, subtitle, title, and id always holds the one
    // being searched, so the exception names the first absent view, for example the list when both
    // the list and the title are missing.
    missingId: {
      id = R.id.image_custom_region_type_close;
      ImageView imageCustomRegionTypeClose = ViewBindings.findChildViewById(rootView, id);
      if (imageCustomRegionTypeClose == null) {
        break missingId;
      }

      id = R.id.recycler_view_custom_region_type;
      RecyclerView recyclerViewCustomRegionType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCustomRegionType == null) {
        break missingId;
      }

      id = R.id.text_custom_region_type_subtitle;
      CustomTextView textCustomRegionTypeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textCustomRegionTypeSubtitle == null) {
        break missingId;
      }

      id = R.id.text_custom_region_type_title;
      CustomTextView textCustomRegionTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCustomRegionTypeTitle == null) {
        break missingId;
      }

      return new FragmentCustomRegionTypeBinding((LinearLayout) rootView, containerCustomRegionType,
          imageCustomRegionTypeClose, recyclerViewCustomRegionType, textCustomRegionTypeSubtitle,
          textCustomRegionTypeTitle);
    }
    // Only reached through a break; the thrown NullPointerException carries the resource name
    // rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
