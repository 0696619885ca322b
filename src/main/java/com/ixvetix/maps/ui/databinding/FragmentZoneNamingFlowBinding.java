/*
 * Binds the zone naming flow layout: a save button, a custom name container with an edit text and
 * its advice and error texts, back and close images, a list, titles, a subtitle and a divider.
 * Both inflate overloads end in bind, which resolves each child by id and passes them with the
 * root to the private constructor. Unlike the other fields, containerZoneNamingFlow is not looked
 * up; it is the root itself, so that field and getRoot return the same ConstraintLayout. Any
 * missing child makes bind throw with that child's resource name.
 */
package com.ixvetix.maps.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomEditTextNoEmoji;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.maps.ui.R;

public final class FragmentZoneNamingFlowBinding implements ViewBinding {
  /**
   * The same object as containerZoneNamingFlow; this copy is private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent buttonZoneNamingSave;

  @NonNull
  public final LinearLayout containerZoneNamingCustom;

  /**
   * Holds the root view of the layout, not a nested container, because bind sets it from rootView
   * by a cast.
   */
  @NonNull
  public final ConstraintLayout containerZoneNamingFlow;

  @NonNull
  public final CustomEditTextNoEmoji editTextZoneNamingCustomName;

  @NonNull
  public final ImageView imageZoneNamingBack;

  @NonNull
  public final ImageView imageZoneNamingClose;

  @NonNull
  public final RecyclerView recyclerViewZoneNaming;

  @NonNull
  public final TextView textZoneNamingBigTitle;

  @NonNull
  public final CustomTextView textZoneNamingCustomAdditionalAdvice;

  @NonNull
  public final CustomTextView textZoneNamingCustomAdvice;

  @NonNull
  public final CustomTextView textZoneNamingCustomError;

  @NonNull
  public final CustomTextView textZoneNamingSubtitle;

  @NonNull
  public final TextView textZoneNamingTitle;

  /**
   * Declared as a plain View, so any view type at this id satisfies the lookup.
   */
  @NonNull
  public final View viewZoneNamingDivider;

  /**
   * Private; bind is its only caller, so every field is non-null once an instance exists.
   */
  private FragmentZoneNamingFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent buttonZoneNamingSave,
      @NonNull LinearLayout containerZoneNamingCustom,
      @NonNull ConstraintLayout containerZoneNamingFlow,
      @NonNull CustomEditTextNoEmoji editTextZoneNamingCustomName,
      @NonNull ImageView imageZoneNamingBack, @NonNull ImageView imageZoneNamingClose,
      @NonNull RecyclerView recyclerViewZoneNaming, @NonNull TextView textZoneNamingBigTitle,
      @NonNull CustomTextView textZoneNamingCustomAdditionalAdvice,
      @NonNull CustomTextView textZoneNamingCustomAdvice,
      @NonNull CustomTextView textZoneNamingCustomError,
      @NonNull CustomTextView textZoneNamingSubtitle, @NonNull TextView textZoneNamingTitle,
      @NonNull View viewZoneNamingDivider) {
    this.rootView = rootView;
    this.buttonZoneNamingSave = buttonZoneNamingSave;
    this.containerZoneNamingCustom = containerZoneNamingCustom;
    this.containerZoneNamingFlow = containerZoneNamingFlow;
    this.editTextZoneNamingCustomName = editTextZoneNamingCustomName;
    this.imageZoneNamingBack = imageZoneNamingBack;
    this.imageZoneNamingClose = imageZoneNamingClose;
    this.recyclerViewZoneNaming = recyclerViewZoneNaming;
    this.textZoneNamingBigTitle = textZoneNamingBigTitle;
    this.textZoneNamingCustomAdditionalAdvice = textZoneNamingCustomAdditionalAdvice;
    this.textZoneNamingCustomAdvice = textZoneNamingCustomAdvice;
    this.textZoneNamingCustomError = textZoneNamingCustomError;
    this.textZoneNamingSubtitle = textZoneNamingSubtitle;
    this.textZoneNamingTitle = textZoneNamingTitle;
    this.viewZoneNamingDivider = viewZoneNamingDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoneNamingFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back detached, and its layout attributes have
    // no container to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoneNamingFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout parameters here; addView below attaches when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zone_naming_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoneNamingFlowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it identifies the failing view; for
      // example, a missing save button leaves id at R.id.button_zone_naming_save.
      id = R.id.button_zone_naming_save;
      ButtonComponent buttonZoneNamingSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonZoneNamingSave == null) {
        break missingId;
      }

      id = R.id.container_zone_naming_custom;
      LinearLayout containerZoneNamingCustom = ViewBindings.findChildViewById(rootView, id);
      if (containerZoneNamingCustom == null) {
        break missingId;
      }

      // The root is the container itself, so no lookup or null check is needed and id is left
      // untouched; a root of another type fails this cast with ClassCastException.
      ConstraintLayout containerZoneNamingFlow = (ConstraintLayout) rootView;

      // findChildViewById is generic, so the returned view is cast to the declared type on
      // assignment; a view of another class at this id would throw ClassCastException here rather
      // than break out of the block.
      id = R.id.edit_text_zone_naming_custom_name;
      CustomEditTextNoEmoji editTextZoneNamingCustomName = ViewBindings.findChildViewById(rootView, id);
      if (editTextZoneNamingCustomName == null) {
        break missingId;
      }

      id = R.id.image_zone_naming_back;
      ImageView imageZoneNamingBack = ViewBindings.findChildViewById(rootView, id);
      if (imageZoneNamingBack == null) {
        break missingId;
      }

      id = R.id.image_zone_naming_close;
      ImageView imageZoneNamingClose = ViewBindings.findChildViewById(rootView, id);
      if (imageZoneNamingClose == null) {
        break missingId;
      }

      id = R.id.recycler_view_zone_naming;
      RecyclerView recyclerViewZoneNaming = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewZoneNaming == null) {
        break missingId;
      }

      id = R.id.text_zone_naming_big_title;
      TextView textZoneNamingBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (textZoneNamingBigTitle == null) {
        break missingId;
      }

      id = R.id.text_zone_naming_custom_additional_advice;
      CustomTextView textZoneNamingCustomAdditionalAdvice = ViewBindings.findChildViewById(rootView, id);
      if (textZoneNamingCustomAdditionalAdvice == null) {
        break missingId;
      }

      id = R.id.text_zone_naming_custom_advice;
      CustomTextView textZoneNamingCustomAdvice = ViewBindings.findChildViewById(rootView, id);
      if (textZoneNamingCustomAdvice == null) {
        break missingId;
      }

      id = R.id.text_zone_naming_custom_error;
      CustomTextView textZoneNamingCustomError = ViewBindings.findChildViewById(rootView, id);
      if (textZoneNamingCustomError == null) {
        break missingId;
      }

      id = R.id.text_zone_naming_subtitle;
      CustomTextView textZoneNamingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textZoneNamingSubtitle == null) {
        break missingId;
      }

      id = R.id.text_zone_naming_title;
      TextView textZoneNamingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textZoneNamingTitle == null) {
        break missingId;
      }

      // The divider is the last check; passing it means all thirteen looked-up children exist.
      id = R.id.view_zone_naming_divider;
      View viewZoneNamingDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewZoneNamingDivider == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as containerZoneNamingFlow, so both
      // fields refer to the same object.
      return new FragmentZoneNamingFlowBinding((ConstraintLayout) rootView, buttonZoneNamingSave,
          containerZoneNamingCustom, containerZoneNamingFlow, editTextZoneNamingCustomName,
          imageZoneNamingBack, imageZoneNamingClose, recyclerViewZoneNaming, textZoneNamingBigTitle,
          textZoneNamingCustomAdditionalAdvice, textZoneNamingCustomAdvice, textZoneNamingCustomError,
          textZoneNamingSubtitle, textZoneNamingTitle, viewZoneNamingDivider);
    }
    // Turns the stored id into its package:type/entry name for the message; no instance is created
    // on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
