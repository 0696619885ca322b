/*
 * Binds the tidy-up summary layout, exposing its close image, header and re-clean containers,
 * progress bar, list, status bar spacer and two texts as typed fields. Both inflate overloads lead
 * into bind, which looks up each of the nine children by id in field order and hands them with the
 * root to the private constructor. Callers get either a binding whose every field is non-null or
 * an exception naming the first missing view; a partly filled instance is never built. The root
 * must be a ConstraintLayout, since bind casts it.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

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

public final class FragmentTidyUpSummaryBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; typed ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent buttonTidyUpSummaryStartReclean;

  @NonNull
  public final LinearLayout containerTidyUpSummaryHeader;

  @NonNull
  public final LinearLayout containerTidyUpSummaryStartReclean;

  @NonNull
  public final ImageView imageTidyUpSummaryClose;

  @NonNull
  public final ProgressBarMapsView progressBarTidyUpSummary;

  @NonNull
  public final RecyclerView recyclerViewTidyUpSummary;

  @NonNull
  public final Space statusBarScrim;

  @NonNull
  public final TextView textTidyUpSummaryThanks;

  @NonNull
  public final CustomTextView textTidyUpSummaryTitle;

  /**
   * Only bind invokes this, after all lookups have succeeded, so every stored reference is
   * non-null.
   */
  private FragmentTidyUpSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent buttonTidyUpSummaryStartReclean,
      @NonNull LinearLayout containerTidyUpSummaryHeader,
      @NonNull LinearLayout containerTidyUpSummaryStartReclean,
      @NonNull ImageView imageTidyUpSummaryClose,
      @NonNull ProgressBarMapsView progressBarTidyUpSummary,
      @NonNull RecyclerView recyclerViewTidyUpSummary, @NonNull Space statusBarScrim,
      @NonNull TextView textTidyUpSummaryThanks,
      @NonNull CustomTextView textTidyUpSummaryTitle) {
    this.rootView = rootView;
    this.buttonTidyUpSummaryStartReclean = buttonTidyUpSummaryStartReclean;
    this.containerTidyUpSummaryHeader = containerTidyUpSummaryHeader;
    this.containerTidyUpSummaryStartReclean = containerTidyUpSummaryStartReclean;
    this.imageTidyUpSummaryClose = imageTidyUpSummaryClose;
    this.progressBarTidyUpSummary = progressBarTidyUpSummary;
    this.recyclerViewTidyUpSummary = recyclerViewTidyUpSummary;
    this.statusBarScrim = statusBarScrim;
    this.textTidyUpSummaryThanks = textTidyUpSummaryThanks;
    this.textTidyUpSummaryTitle = textTidyUpSummaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTidyUpSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes have no container to be applied
    // against and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTidyUpSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching set to false lets the parent shape layout parameters without adding
    // the view; the addView call below does the attaching, so a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_tidy_up_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTidyUpSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field order, and the first failing one decides which id is reported; if
      // both the progress bar and the thanks text were absent, the progress bar id is reported
      // because it is checked earlier.
      id = R.id.button_tidy_up_summary_start_reclean;
      ButtonComponent buttonTidyUpSummaryStartReclean = ViewBindings.findChildViewById(rootView, id);
      if (buttonTidyUpSummaryStartReclean == null) {
        break missingId;
      }

      id = R.id.container_tidy_up_summary_header;
      LinearLayout containerTidyUpSummaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerTidyUpSummaryHeader == null) {
        break missingId;
      }

      id = R.id.container_tidy_up_summary_start_reclean;
      LinearLayout containerTidyUpSummaryStartReclean = ViewBindings.findChildViewById(rootView, id);
      if (containerTidyUpSummaryStartReclean == null) {
        break missingId;
      }

      id = R.id.image_tidy_up_summary_close;
      ImageView imageTidyUpSummaryClose = ViewBindings.findChildViewById(rootView, id);
      if (imageTidyUpSummaryClose == null) {
        break missingId;
      }

      id = R.id.progress_bar_tidy_up_summary;
      ProgressBarMapsView progressBarTidyUpSummary = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTidyUpSummary == null) {
        break missingId;
      }

      id = R.id.recycler_view_tidy_up_summary;
      RecyclerView recyclerViewTidyUpSummary = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTidyUpSummary == null) {
        break missingId;
      }

      id = R.id.statusBarScrim;
      Space statusBarScrim = ViewBindings.findChildViewById(rootView, id);
      if (statusBarScrim == null) {
        break missingId;
      }

      id = R.id.text_tidy_up_summary_thanks;
      TextView textTidyUpSummaryThanks = ViewBindings.findChildViewById(rootView, id);
      if (textTidyUpSummaryThanks == null) {
        break missingId;
      }

      id = R.id.text_tidy_up_summary_title;
      CustomTextView textTidyUpSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTidyUpSummaryTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast throws ClassCastException if
      // the layout root is of another type.
      return new FragmentTidyUpSummaryBinding((ConstraintLayout) rootView,
          buttonTidyUpSummaryStartReclean, containerTidyUpSummaryHeader,
          containerTidyUpSummaryStartReclean, imageTidyUpSummaryClose, progressBarTidyUpSummary,
          recyclerViewTidyUpSummary, statusBarScrim, textTidyUpSummaryThanks,
          textTidyUpSummaryTitle);
    }
    // Converts the int id to its resource name, in package:type/entry form, so the message is
    // readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
