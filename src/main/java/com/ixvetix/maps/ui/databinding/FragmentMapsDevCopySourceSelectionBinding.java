/*
 * Holds typed references to the views of the fragment_maps_dev_copy_source_selection layout, whose
 * root must be a ConstraintLayout. Both inflate methods build the tree and pass its root to bind.
 * bind checks seven child ids in a fixed order, from the data stash button to the subtitle text,
 * and builds the binding only when all of them are found. The first absent view stops the search
 * and raises a NullPointerException naming its resource. A caller therefore gets either a binding
 * with every public field filled, or no binding at all.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;
import com.ixvetix.maps.ui.common.ProgressBarMapsView;

public final class FragmentMapsDevCopySourceSelectionBinding implements ViewBinding {
  /**
   * Root of the inflated layout. The cast in bind requires a ConstraintLayout, and any other root
   * type fails there with a ClassCastException once the lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent buttonMapCopySourceSelectionDataStash;

  @NonNull
  public final CustomTextView devMapCopyInstructions;

  @NonNull
  public final ProgressBarMapsView progressBarMapCopySourceSelection;

  @NonNull
  public final RecyclerView recyclerViewMapCopySourceSelection;

  /**
   * Declared as a Space, so the view with this id must be a Space or a subclass of it.
   * findChildViewById returns it under the requested type with no check of its own, and a mismatch
   * shows up as a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final Space statusBarScrim;

  @NonNull
  public final CustomTextView textMapCopySourceSelectionError;

  @NonNull
  public final CustomTextView textMapCopySourceSelectionSubtitle;

  /**
   * Private, so a binding exists only after bind has found all seven views; each argument is
   * stored unchanged in its matching field.
   */
  private FragmentMapsDevCopySourceSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent buttonMapCopySourceSelectionDataStash,
      @NonNull CustomTextView devMapCopyInstructions,
      @NonNull ProgressBarMapsView progressBarMapCopySourceSelection,
      @NonNull RecyclerView recyclerViewMapCopySourceSelection, @NonNull Space statusBarScrim,
      @NonNull CustomTextView textMapCopySourceSelectionError,
      @NonNull CustomTextView textMapCopySourceSelectionSubtitle) {
    this.rootView = rootView;
    this.buttonMapCopySourceSelectionDataStash = buttonMapCopySourceSelectionDataStash;
    this.devMapCopyInstructions = devMapCopyInstructions;
    this.progressBarMapCopySourceSelection = progressBarMapCopySourceSelection;
    this.recyclerViewMapCopySourceSelection = recyclerViewMapCopySourceSelection;
    this.statusBarScrim = statusBarScrim;
    this.textMapCopySourceSelectionError = textMapCopySourceSelectionError;
    this.textMapCopySourceSelectionSubtitle = textMapCopySourceSelectionSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsDevCopySourceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a caller with no container: the root is left unattached and gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsDevCopySourceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself for bind. A parent,
    // when given, only shapes the root's layout parameters. Attaching happens in the next step,
    // and passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_maps_dev_copy_source_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsDevCopySourceSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Any failed lookup jumps past the constructor call straight to the error report after this
    // block, so the seven checks need no nesting.
    missingId: {
      id = R.id.button_map_copy_source_selection_data_stash;
      ButtonComponent buttonMapCopySourceSelectionDataStash = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapCopySourceSelectionDataStash == null) {
        break missingId;
      }

      id = R.id.dev_map_copy_instructions;
      CustomTextView devMapCopyInstructions = ViewBindings.findChildViewById(rootView, id);
      if (devMapCopyInstructions == null) {
        break missingId;
      }

      id = R.id.progress_bar_map_copy_source_selection;
      ProgressBarMapsView progressBarMapCopySourceSelection = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMapCopySourceSelection == null) {
        break missingId;
      }

      id = R.id.recycler_view_map_copy_source_selection;
      RecyclerView recyclerViewMapCopySourceSelection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMapCopySourceSelection == null) {
        break missingId;
      }

      id = R.id.status_bar_scrim;
      Space statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      id = R.id.text_map_copy_source_selection_error;
      CustomTextView textMapCopySourceSelectionError = ViewBindings.findChildViewById(rootView, id);
      if (textMapCopySourceSelectionError == null) {
        break missingId;
      }

      id = R.id.text_map_copy_source_selection_subtitle;
      CustomTextView textMapCopySourceSelectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textMapCopySourceSelectionSubtitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views; the root is cast to
      // ConstraintLayout to match the field type.
      return new FragmentMapsDevCopySourceSelectionBinding((ConstraintLayout) rootView,
          buttonMapCopySourceSelectionDataStash, devMapCopyInstructions,
          progressBarMapCopySourceSelection, recyclerViewMapCopySourceSelection, statusBarScrim,
          textMapCopySourceSelectionError, textMapCopySourceSelectionSubtitle);
    }
    // getResourceName turns the failing id back into its package:type/entry name. For example, a
    // missing subtitle text gives a message ending in id/text_map_copy_source_selection_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
