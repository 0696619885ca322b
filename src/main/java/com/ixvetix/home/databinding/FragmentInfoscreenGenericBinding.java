/*
 * Wraps the fragment_infoscreen_generic layout, whose root is a LinearLayout, in a holder with one
 * typed field per required child view. inflate creates the view tree and calls bind, and bind can
 * also wrap a tree inflated elsewhere. bind looks up eight children in a fixed order and either
 * returns a complete holder or throws a NullPointerException naming the first one it cannot find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentInfoscreenGenericBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout located by id, separate from the LinearLayout root returned by getRoot.
   */
  @NonNull
  public final LinearLayout actionButtonContainers;

  @NonNull
  public final CustomTextView additionalInfoText;

  @NonNull
  public final CustomTextView genericText;

  @NonNull
  public final ImageButton replayButton;

  @NonNull
  public final CustomTextView sectionTitle;

  @NonNull
  public final FrameLayout setupResourceContainer;

  @NonNull
  public final CustomTextView subheaderTitle;

  @NonNull
  public final CustomTextView troubleShootingTipsText;

  private FragmentInfoscreenGenericBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionButtonContainers, @NonNull CustomTextView additionalInfoText,
      @NonNull CustomTextView genericText, @NonNull ImageButton replayButton,
      @NonNull CustomTextView sectionTitle, @NonNull FrameLayout setupResourceContainer,
      @NonNull CustomTextView subheaderTitle, @NonNull CustomTextView troubleShootingTipsText) {
    this.rootView = rootView;
    this.actionButtonContainers = actionButtonContainers;
    this.additionalInfoText = additionalInfoText;
    this.genericText = genericText;
    this.replayButton = replayButton;
    this.sectionTitle = sectionTitle;
    this.setupResourceContainer = setupResourceContainer;
    this.subheaderTitle = subheaderTitle;
    this.troubleShootingTipsText = troubleShootingTipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the narrowed LinearLayout type, so callers can use layout methods on the root
    // without casting.
    return rootView;
  }

  @NonNull
  public static FragmentInfoscreenGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the caller to place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoscreenGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must not be
    // null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_infoscreen_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoscreenGenericBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If actionButtonContainers and additionalInfoText are found but genericText is not, the
      // block is left with id set to R.id.genericText, and the five later views are never looked
      // up.
      id = R.id.actionButtonContainers;
      LinearLayout actionButtonContainers = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonContainers == null) {
        break missingId;
      }

      id = R.id.additionalInfoText;
      CustomTextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoText == null) {
        break missingId;
      }

      id = R.id.genericText;
      CustomTextView genericText = ViewBindings.findChildViewById(rootView, id);
      if (genericText == null) {
        break missingId;
      }

      id = R.id.replayButton;
      ImageButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      CustomTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.setupResourceContainer;
      FrameLayout setupResourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (setupResourceContainer == null) {
        break missingId;
      }

      id = R.id.subheaderTitle;
      CustomTextView subheaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (subheaderTitle == null) {
        break missingId;
      }

      id = R.id.troubleShootingTipsText;
      CustomTextView troubleShootingTipsText = ViewBindings.findChildViewById(rootView, id);
      if (troubleShootingTipsText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root is cast last, so a root that
      // is not a LinearLayout throws ClassCastException here.
      return new FragmentInfoscreenGenericBinding((LinearLayout) rootView, actionButtonContainers,
          additionalInfoText, genericText, replayButton, sectionTitle, setupResourceContainer,
          subheaderTitle, troubleShootingTipsText);
    }
    // getResourceName yields the package-qualified name, for example one ending in :id/genericText
    // in the case above, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
