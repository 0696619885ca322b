/*
 * Binds the copy-map source selection screen: a ConstraintLayout root holding a close image, a
 * progress bar, a list, a Space and title and subtitle text views. bind searches the root for each
 * child by id in a fixed order and, as soon as one is absent, stops and throws with that view's
 * resource name. Only when all six are found does it build the binding. Both inflate overloads
 * create the layout and route through bind, so every path applies the same checks.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;
import com.ixvetix.maps.ui.common.ProgressBarMapsView;

@SuppressWarnings("unused")
public final class FragmentCopyMapSourceSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCopyMapSourceSelectionClose;

  @NonNull
  public final ProgressBarMapsView progressBarCopyMapSourceSelection;

  @NonNull
  public final RecyclerView recyclerViewCopyMapSourceSelection;

  @NonNull
  public final Space statusBarScrim;

  @NonNull
  public final CustomTextView textCopyMapSourceSelectionSubtitle;

  @NonNull
  public final CustomTextView textCopyMapSourceSelectionTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that none of these
   * views is null.
   */
  private FragmentCopyMapSourceSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCopyMapSourceSelectionClose,
      @NonNull ProgressBarMapsView progressBarCopyMapSourceSelection,
      @NonNull RecyclerView recyclerViewCopyMapSourceSelection, @NonNull Space statusBarScrim,
      @NonNull CustomTextView textCopyMapSourceSelectionSubtitle,
      @NonNull CustomTextView textCopyMapSourceSelectionTitle) {
    this.rootView = rootView;
    this.imageCopyMapSourceSelectionClose = imageCopyMapSourceSelectionClose;
    this.progressBarCopyMapSourceSelection = progressBarCopyMapSourceSelection;
    this.recyclerViewCopyMapSourceSelection = recyclerViewCopyMapSourceSelection;
    this.statusBarScrim = statusBarScrim;
    this.textCopyMapSourceSelectionSubtitle = textCopyMapSourceSelectionSubtitle;
    this.textCopyMapSourceSelectionTitle = textCopyMapSourceSelectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyMapSourceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyMapSourceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand instead of being passed to the inflater, so the binding's
    // root is always the inflated view, not parent; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.fragment_copy_map_source_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyMapSourceSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so the exception names the first missing view in this
    // order: if both the progress bar and the title are absent, the progress bar, checked second,
    // is the one reported.
    missingId: {
      id = R.id.image_copy_map_source_selection_close;
      // findChildViewById returning null, not an exception, is what drives each break.
      ImageView imageCopyMapSourceSelectionClose = ViewBindings.findChildViewById(rootView, id);
      if (imageCopyMapSourceSelectionClose == null) {
        break missingId;
      }

      id = R.id.progress_bar_copy_map_source_selection;
      ProgressBarMapsView progressBarCopyMapSourceSelection = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCopyMapSourceSelection == null) {
        break missingId;
      }

      id = R.id.recycler_view_copy_map_source_selection;
      RecyclerView recyclerViewCopyMapSourceSelection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCopyMapSourceSelection == null) {
        break missingId;
      }

      id = R.id.status_bar_scrim;
      Space statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      id = R.id.text_copy_map_source_selection_subtitle;
      CustomTextView textCopyMapSourceSelectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textCopyMapSourceSelectionSubtitle == null) {
        break missingId;
      }

      id = R.id.text_copy_map_source_selection_title;
      CustomTextView textCopyMapSourceSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCopyMapSourceSelectionTitle == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; any other root type throws ClassCastException
      // here, after all six children were already found.
      return new FragmentCopyMapSourceSelectionBinding((ConstraintLayout) rootView,
          imageCopyMapSourceSelectionClose, progressBarCopyMapSourceSelection,
          recyclerViewCopyMapSourceSelection, statusBarScrim, textCopyMapSourceSelectionSubtitle,
          textCopyMapSourceSelectionTitle);
    }
    // Reached only by a break, with id holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
