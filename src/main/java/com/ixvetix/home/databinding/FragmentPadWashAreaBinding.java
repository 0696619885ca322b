/*
 * Binds the eight ID-bearing views of the fragment_pad_wash_area layout to typed fields, including
 * two Guidelines and a ConstraintLayout Group. inflate creates the tree and passes the new root to
 * bind. bind looks up each view in a fixed order and builds the instance only once all eight are
 * found; otherwise it throws, naming the first missing ID. The Guideline and Group fields are
 * present because those helpers carry IDs in the layout, even though they draw nothing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.DiscreteSeekBar;
import com.ixvetix.home.R;

public final class FragmentPadWashAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is invisible; moving it repositions every view constrained to it.
   */
  @NonNull
  public final Guideline end;

  /**
   * A Group applies its visibility to all the views it references, so visibility set directly on
   * one of those views can be overridden by the Group.
   */
  @NonNull
  public final Group groupSelectArea;

  @NonNull
  public final CustomTextView labelSelectArea;

  @NonNull
  public final DiscreteSeekBar slider;

  @NonNull
  public final Guideline start;

  @NonNull
  public final SwitchCompat swPadWash;

  @NonNull
  public final CustomTextView txtPadWashDescription;

  @NonNull
  public final CustomTextView txtPadWashTitle;

  private FragmentPadWashAreaBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline end,
      @NonNull Group groupSelectArea, @NonNull CustomTextView labelSelectArea,
      @NonNull DiscreteSeekBar slider, @NonNull Guideline start, @NonNull SwitchCompat swPadWash,
      @NonNull CustomTextView txtPadWashDescription, @NonNull CustomTextView txtPadWashTitle) {
    this.rootView = rootView;
    this.end = end;
    this.groupSelectArea = groupSelectArea;
    this.labelSelectArea = labelSelectArea;
    this.slider = slider;
    this.start = start;
    this.swPadWash = swPadWash;
    this.txtPadWashDescription = txtPadWashDescription;
    this.txtPadWashTitle = txtPadWashTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadWashAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadWashAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root; attaching is done separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pad_wash_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadWashAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Lookups run in the order end, group_select_area, label_select_area, slider, start,
    // sw_pad_wash, txt_pad_wash_description, txt_pad_wash_title. If only sw_pad_wash is absent,
    // the first five succeed and id ends as R.id.sw_pad_wash.
    missingId: {
      // Field names drop the underscores of the XML IDs, so end pairs with R.id.end but
      // groupSelectArea pairs with R.id.group_select_area. Renaming an ID in the layout changes
      // the constant referenced here.
      id = R.id.end;
      Guideline end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.group_select_area;
      Group groupSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (groupSelectArea == null) {
        break missingId;
      }

      id = R.id.label_select_area;
      CustomTextView labelSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectArea == null) {
        break missingId;
      }

      id = R.id.slider;
      DiscreteSeekBar slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.sw_pad_wash;
      SwitchCompat swPadWash = ViewBindings.findChildViewById(rootView, id);
      if (swPadWash == null) {
        break missingId;
      }

      id = R.id.txt_pad_wash_description;
      CustomTextView txtPadWashDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPadWashDescription == null) {
        break missingId;
      }

      id = R.id.txt_pad_wash_title;
      CustomTextView txtPadWashTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPadWashTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast to succeed, and the Guidelines and Group
      // only take effect inside one.
      return new FragmentPadWashAreaBinding((ConstraintLayout) rootView, end, groupSelectArea,
          labelSelectArea, slider, start, swPadWash, txtPadWashDescription, txtPadWashTitle);
    }
    // The message carries the resource name, not the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
