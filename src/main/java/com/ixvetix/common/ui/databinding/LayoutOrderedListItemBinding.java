/*
 * Binds the row layout R.layout.layout_ordered_list_item. It is a ConstraintLayout holding
 * checkboxHolder, orderedText, titleText, timeEstimatesLabel and endImageIcon, plus two Barriers
 * and a Guideline. inflate builds the row, and bind resolves eight children by id; the ninth
 * field, rowContainer, is the root itself. An instance exists only once every lookup has
 * succeeded.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.CustomTextView;

public final class LayoutOrderedListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout checkboxHolder;

  /**
   * Barriers and the Guideline are ConstraintLayout positioning helpers that draw nothing. bind
   * still requires them, so deleting one from the layout makes binding fail.
   */
  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final Guideline endGuideLine;

  @NonNull
  public final ImageView endImageIcon;

  @NonNull
  public final CustomTextView orderedText;

  /**
   * Holds the same object as rootView; bind gets it by casting the root rather than searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout rowContainer;

  @NonNull
  public final Barrier textBarrier;

  @NonNull
  public final CustomTextView timeEstimatesLabel;

  @NonNull
  public final CustomTextView titleText;

  private LayoutOrderedListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout checkboxHolder, @NonNull Barrier endBarrier,
      @NonNull Guideline endGuideLine, @NonNull ImageView endImageIcon,
      @NonNull CustomTextView orderedText, @NonNull ConstraintLayout rowContainer,
      @NonNull Barrier textBarrier, @NonNull CustomTextView timeEstimatesLabel,
      @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.checkboxHolder = checkboxHolder;
    this.endBarrier = endBarrier;
    this.endGuideLine = endGuideLine;
    this.endImageIcon = endImageIcon;
    this.orderedText = orderedText;
    this.rowContainer = rowContainer;
    this.textBarrier = textBarrier;
    this.timeEstimatesLabel = timeEstimatesLabel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. Attachment is done with addView, which
   * requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutOrderedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ordered_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null stops them. For example, if both endImageIcon
   * and titleText are missing, the exception names endImageIcon.
   */
  @NonNull
  public static LayoutOrderedListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.checkboxHolder;
      FrameLayout checkboxHolder = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHolder == null) {
        break missingId;
      }

      id = R.id.endBarrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.endGuideLine;
      Guideline endGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (endGuideLine == null) {
        break missingId;
      }

      id = R.id.endImageIcon;
      ImageView endImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (endImageIcon == null) {
        break missingId;
      }

      id = R.id.orderedText;
      CustomTextView orderedText = ViewBindings.findChildViewById(rootView, id);
      if (orderedText == null) {
        break missingId;
      }

      // rowContainer is the root, and findChildViewById searches only below the root, so it is
      // cast instead and needs no null check. If the root is not a ConstraintLayout, this throws
      // ClassCastException before textBarrier is checked.
      ConstraintLayout rowContainer = (ConstraintLayout) rootView;

      id = R.id.textBarrier;
      Barrier textBarrier = ViewBindings.findChildViewById(rootView, id);
      if (textBarrier == null) {
        break missingId;
      }

      id = R.id.timeEstimatesLabel;
      CustomTextView timeEstimatesLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeEstimatesLabel == null) {
        break missingId;
      }

      id = R.id.titleText;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every lookup has passed, and rootView and rowContainer are handed over as one object.
      return new LayoutOrderedListItemBinding((ConstraintLayout) rootView, checkboxHolder,
          endBarrier, endGuideLine, endImageIcon, orderedText, rowContainer, textBarrier,
          timeEstimatesLabel, titleText);
    }
    // The rowContainer cast never sets id, so the message always names one of the eight looked-up
    // children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
