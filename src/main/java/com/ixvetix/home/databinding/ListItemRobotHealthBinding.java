/*
 * Binds the robot health list item, a CardView whose children include texts, buttons, a progress
 * bar, dividers, a barrier, a row and a ConstraintLayout section. Each inflate overload produces
 * the tree and calls bind. bind looks up all nineteen children by id in a fixed order and builds
 * the object only when every one is found. Fields are final and public, so callers read and change
 * the views directly but cannot replace them. The first absent id ends the lookups and is reported
 * by resource name in a NullPointerException.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ListItemRobotHealthBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the given view to CardView, so the layout root must be one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView actionBtn;

  @NonNull
  public final ButtonComponent alertShowMeHowButton;

  /**
   * A ConstraintLayout helper that positions against the views it references; it is looked up and
   * required like any drawn child.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Typed as plain View, so any view class with this id in the layout can be bound here.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomDivider2;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView earlyResetButton;

  @NonNull
  public final ImageView expandTrigger;

  @NonNull
  public final ConstraintLayout expandedView;

  @NonNull
  public final CustomTextView healthPartRemainingTimeLabel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView installationGuide;

  @NonNull
  public final CustomTextView orderNewPartButton;

  @NonNull
  public final ButtonComponent orderPartButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final ButtonComponent showMeHowButton;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView whyReplacePart;

  private ListItemRobotHealthBinding(@NonNull CardView rootView,
      @NonNull CustomTextView actionBtn, @NonNull ButtonComponent alertShowMeHowButton,
      @NonNull Barrier barrier, @NonNull View bottomDivider, @NonNull View bottomDivider2,
      @NonNull CustomTextView description, @NonNull CustomTextView earlyResetButton,
      @NonNull ImageView expandTrigger, @NonNull ConstraintLayout expandedView,
      @NonNull CustomTextView healthPartRemainingTimeLabel, @NonNull ImageView image,
      @NonNull CustomTextView installationGuide, @NonNull CustomTextView orderNewPartButton,
      @NonNull ButtonComponent orderPartButton, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout row, @NonNull ButtonComponent showMeHowButton,
      @NonNull CustomTextView title, @NonNull CustomTextView whyReplacePart) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.alertShowMeHowButton = alertShowMeHowButton;
    this.barrier = barrier;
    this.bottomDivider = bottomDivider;
    this.bottomDivider2 = bottomDivider2;
    this.description = description;
    this.earlyResetButton = earlyResetButton;
    this.expandTrigger = expandTrigger;
    this.expandedView = expandedView;
    this.healthPartRemainingTimeLabel = healthPartRemainingTimeLabel;
    this.image = image;
    this.installationGuide = installationGuide;
    this.orderNewPartButton = orderNewPartButton;
    this.orderPartButton = orderPartButton;
    this.progressBar = progressBar;
    this.row = row;
    this.showMeHowButton = showMeHowButton;
    this.title = title;
    this.whyReplacePart = whyReplacePart;
  }

  /**
   * Returns the CardView that was passed to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRobotHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item with no parent, for callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRobotHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the card itself, which bind needs for its CardView
    // cast; passing true would return the parent instead. Attaching, when asked, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_robot_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRobotHealthBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.actionBtn;
      // findChildViewById returns null when no view under the root has the id, which is what each
      // check below tests.
      CustomTextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.alertShowMeHowButton;
      ButtonComponent alertShowMeHowButton = ViewBindings.findChildViewById(rootView, id);
      if (alertShowMeHowButton == null) {
        break missingId;
      }

      id = R.id.barrier;
      // Each step first stores the id it is about to search, so a break always leaves id naming
      // the view that was not found.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomDivider2;
      View bottomDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider2 == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.earlyResetButton;
      CustomTextView earlyResetButton = ViewBindings.findChildViewById(rootView, id);
      if (earlyResetButton == null) {
        break missingId;
      }

      id = R.id.expandTrigger;
      ImageView expandTrigger = ViewBindings.findChildViewById(rootView, id);
      if (expandTrigger == null) {
        break missingId;
      }

      id = R.id.expandedView;
      ConstraintLayout expandedView = ViewBindings.findChildViewById(rootView, id);
      if (expandedView == null) {
        break missingId;
      }

      id = R.id.healthPartRemainingTimeLabel;
      CustomTextView healthPartRemainingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (healthPartRemainingTimeLabel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.installationGuide;
      CustomTextView installationGuide = ViewBindings.findChildViewById(rootView, id);
      if (installationGuide == null) {
        break missingId;
      }

      id = R.id.orderNewPartButton;
      CustomTextView orderNewPartButton = ViewBindings.findChildViewById(rootView, id);
      if (orderNewPartButton == null) {
        break missingId;
      }

      id = R.id.orderPartButton;
      ButtonComponent orderPartButton = ViewBindings.findChildViewById(rootView, id);
      if (orderPartButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.row;
      // Example: if row is absent, the fifteen lookups before it succeed, the break leaves
      // R.id.row in id, and the three later lookups are never attempted.
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.showMeHowButton;
      ButtonComponent showMeHowButton = ViewBindings.findChildViewById(rootView, id);
      if (showMeHowButton == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.why_replace_part;
      // The lookup uses R.id.why_replace_part, the snake-case id from the layout, although the
      // local and the field are named whyReplacePart, so searching the layout for whyReplacePart
      // finds nothing.
      CustomTextView whyReplacePart = ViewBindings.findChildViewById(rootView, id);
      if (whyReplacePart == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbours share a
      // type, so swapping two CustomTextView or ButtonComponent arguments would still compile yet
      // bind the wrong view.
      return new ListItemRobotHealthBinding((CardView) rootView, actionBtn, alertShowMeHowButton,
          barrier, bottomDivider, bottomDivider2, description, earlyResetButton, expandTrigger,
          expandedView, healthPartRemainingTimeLabel, image, installationGuide, orderNewPartButton,
          orderPartButton, progressBar, row, showMeHowButton, title, whyReplacePart);
    }
    // getResourceName turns the stored int id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
