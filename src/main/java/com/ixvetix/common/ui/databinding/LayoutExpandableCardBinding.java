/*
 * Binds the expandable card layout, whose root is a CardView holding a header icon, a header
 * title, a cancel button, two body texts, two ButtonComponent buttons and three Space views.
 * inflate builds the tree and passes the root to bind. bind looks up ten children by id and throws
 * a NullPointerException naming the first one it cannot find. mainCardView is not a separate
 * child: it is the root itself, so mainCardView and rootView always refer to the same object.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;

public final class LayoutExpandableCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as mainCardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView bodyTextDesc;

  @NonNull
  public final CustomTextView bodyTextDetails;

  @NonNull
  public final Space bodyTextSpace;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final Space headerIconSpace;

  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final ButtonComponent mainButton;

  @NonNull
  public final Space mainButtonSpace;

  /**
   * The card root, not a child view, so any change made through this field applies to the whole
   * inflated layout.
   */
  @NonNull
  public final CardView mainCardView;

  @NonNull
  public final ButtonComponent secondButton;

  private LayoutExpandableCardBinding(@NonNull CardView rootView,
      @NonNull CustomTextView bodyTextDesc, @NonNull CustomTextView bodyTextDetails,
      @NonNull Space bodyTextSpace, @NonNull ImageButton cancelButton,
      @NonNull ImageView headerIcon, @NonNull Space headerIconSpace,
      @NonNull CustomTextView headerTitle, @NonNull ButtonComponent mainButton,
      @NonNull Space mainButtonSpace, @NonNull CardView mainCardView,
      @NonNull ButtonComponent secondButton) {
    this.rootView = rootView;
    this.bodyTextDesc = bodyTextDesc;
    this.bodyTextDetails = bodyTextDetails;
    this.bodyTextSpace = bodyTextSpace;
    this.cancelButton = cancelButton;
    this.headerIcon = headerIcon;
    this.headerIconSpace = headerIconSpace;
    this.headerTitle = headerTitle;
    this.mainButton = mainButton;
    this.mainButtonSpace = mainButtonSpace;
    this.mainCardView = mainCardView;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandableCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here. When attachToParent is true, the root is added with addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_expandable_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandableCardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order: bodyTextDesc, bodyTextDetails, bodyTextSpace, cancelButton,
      // headerIcon, headerIconSpace, headerTitle, mainButton, mainButtonSpace, then secondButton
      // after the root cast.
      id = R.id.bodyTextDesc;
      CustomTextView bodyTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextDesc == null) {
        break missingId;
      }

      id = R.id.bodyTextDetails;
      CustomTextView bodyTextDetails = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextDetails == null) {
        break missingId;
      }

      id = R.id.bodyTextSpace;
      Space bodyTextSpace = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextSpace == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerIconSpace;
      Space headerIconSpace = ViewBindings.findChildViewById(rootView, id);
      if (headerIconSpace == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      CustomTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.mainButton;
      ButtonComponent mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.mainButtonSpace;
      Space mainButtonSpace = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonSpace == null) {
        break missingId;
      }

      // This cast runs before secondButton is looked up, so a root that is not a CardView throws
      // ClassCastException even if secondButton is also missing. With a CardView root and no
      // secondButton, the NullPointerException names secondButton.
      CardView mainCardView = (CardView) rootView;

      id = R.id.secondButton;
      ButtonComponent secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so each field of the new binding is non-null.
      return new LayoutExpandableCardBinding((CardView) rootView, bodyTextDesc, bodyTextDetails,
          bodyTextSpace, cancelButton, headerIcon, headerIconSpace, headerTitle, mainButton,
          mainButtonSpace, mainCardView, secondButton);
    }
    // Resolves the id saved before the break into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
