/*
 * Binds the view_discreteseekbar layout to final public fields. The layout is a LinearLayout tree
 * holding a CustomSeekBar and its container, a step bubble with current-step text, and matching
 * min and max groups of holder, image, range text and description. Both inflate overloads end in
 * bind, which resolves each child by ID, in constructor order, inside a labeled block. A null
 * lookup breaks out with the failing ID left in id, and the code after the block reports it by
 * resource name. The constructor runs only once all thirteen children are found.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.CustomSeekBar;
import com.ixvetix.common.ui.view.CustomTextView;

public final class ViewDiscreteseekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root LinearLayout itself, not a child; bind assigns it from the cast root.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final CustomTextView currentStep;

  @NonNull
  public final RelativeLayout maxContentHolder;

  @NonNull
  public final ImageView maxImage;

  @NonNull
  public final CustomTextView maxRange;

  @NonNull
  public final CustomTextView maxRangeDesc;

  @NonNull
  public final RelativeLayout minContentHolder;

  @NonNull
  public final ImageView minImage;

  @NonNull
  public final CustomTextView minRange;

  @NonNull
  public final CustomTextView minRangeDesc;

  @NonNull
  public final ConstraintLayout rangeDescContainer;

  @NonNull
  public final CustomSeekBar seekBar;

  @NonNull
  public final RelativeLayout seekBarContainer;

  @NonNull
  public final RelativeLayout stepBubble;

  /**
   * Takes the root, then the fields in alphabetical order. bind must pass arguments in exactly
   * this order because neighbours share types: swapping maxRange and maxRangeDesc would still
   * compile but bind the wrong views.
   */
  private ViewDiscreteseekbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull CustomTextView currentStep,
      @NonNull RelativeLayout maxContentHolder, @NonNull ImageView maxImage,
      @NonNull CustomTextView maxRange, @NonNull CustomTextView maxRangeDesc,
      @NonNull RelativeLayout minContentHolder, @NonNull ImageView minImage,
      @NonNull CustomTextView minRange, @NonNull CustomTextView minRangeDesc,
      @NonNull ConstraintLayout rangeDescContainer, @NonNull CustomSeekBar seekBar,
      @NonNull RelativeLayout seekBarContainer, @NonNull RelativeLayout stepBubble) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.currentStep = currentStep;
    this.maxContentHolder = maxContentHolder;
    this.maxImage = maxImage;
    this.maxRange = maxRange;
    this.maxRangeDesc = maxRangeDesc;
    this.minContentHolder = minContentHolder;
    this.minImage = minImage;
    this.minRange = minRange;
    this.minRangeDesc = minRangeDesc;
    this.rangeDescContainer = rangeDescContainer;
    this.seekBar = seekBar;
    this.seekBarContainer = seekBarContainer;
    this.stepBubble = stepBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscreteseekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscreteseekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params. addView attaches the root afterwards when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_discreteseekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscreteseekbarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The root needs no lookup. Casting it first means a root of another type throws
      // ClassCastException before any child is searched.
      LinearLayout activityMain = (LinearLayout) rootView;

      // The lookups run in a fixed order, so when several views are missing only the first one
      // tried, such as currentStep, is reported.
      id = R.id.currentStep;
      CustomTextView currentStep = ViewBindings.findChildViewById(rootView, id);
      if (currentStep == null) {
        break missingId;
      }

      id = R.id.maxContentHolder;
      RelativeLayout maxContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (maxContentHolder == null) {
        break missingId;
      }

      id = R.id.maxImage;
      ImageView maxImage = ViewBindings.findChildViewById(rootView, id);
      if (maxImage == null) {
        break missingId;
      }

      id = R.id.maxRange;
      CustomTextView maxRange = ViewBindings.findChildViewById(rootView, id);
      if (maxRange == null) {
        break missingId;
      }

      id = R.id.maxRangeDesc;
      CustomTextView maxRangeDesc = ViewBindings.findChildViewById(rootView, id);
      if (maxRangeDesc == null) {
        break missingId;
      }

      id = R.id.minContentHolder;
      RelativeLayout minContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (minContentHolder == null) {
        break missingId;
      }

      id = R.id.minImage;
      ImageView minImage = ViewBindings.findChildViewById(rootView, id);
      if (minImage == null) {
        break missingId;
      }

      id = R.id.minRange;
      CustomTextView minRange = ViewBindings.findChildViewById(rootView, id);
      if (minRange == null) {
        break missingId;
      }

      id = R.id.minRangeDesc;
      CustomTextView minRangeDesc = ViewBindings.findChildViewById(rootView, id);
      if (minRangeDesc == null) {
        break missingId;
      }

      id = R.id.rangeDescContainer;
      // The lookup returns whatever type the variable expects. A view of another class under this
      // ID fails with ClassCastException, not the missing-view error.
      ConstraintLayout rangeDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (rangeDescContainer == null) {
        break missingId;
      }

      id = R.id.seekBar;
      CustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarContainer;
      RelativeLayout seekBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarContainer == null) {
        break missingId;
      }

      id = R.id.stepBubble;
      RelativeLayout stepBubble = ViewBindings.findChildViewById(rootView, id);
      if (stepBubble == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root is passed twice, as rootView and
      // as activityMain.
      return new ViewDiscreteseekbarBinding((LinearLayout) rootView, activityMain, currentStep,
          maxContentHolder, maxImage, maxRange, maxRangeDesc, minContentHolder, minImage, minRange,
          minRangeDesc, rangeDescContainer, seekBar, seekBarContainer, stepBubble);
    }
    // id still holds the last ID tried. If minImage were absent, the six lookups before it
    // succeed, the break leaves id at R.id.minImage, and the message ends with id/minImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
