/*
 * Binds the parts_list_item layout, a ConstraintLayout with an arrow image, a name text and a
 * progress bar. bind looks up arrow, nameCare and progressBar in that order and throws on the
 * first one missing. listItemContainer is not looked up but taken from the root, so it and
 * getRoot() are the same view.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class PartsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout listItemContainer;

  @NonNull
  public final CustomTextView nameCare;

  @NonNull
  public final ProgressBar progressBar;

  private PartsListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ConstraintLayout listItemContainer, @NonNull CustomTextView nameCare,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.listItemContainer = listItemContainer;
    this.nameCare = nameCare;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call; the optional addView below attaches, using
    // params the inflater derived from parent.
    View root = inflater.inflate(R.layout.parts_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so no lookup or id assignment happens here.
      // A root of the wrong type fails this cast with ClassCastException instead of a missing-view
      // message.
      ConstraintLayout listItemContainer = (ConstraintLayout) rootView;

      id = R.id.nameCare;
      CustomTextView nameCare = ViewBindings.findChildViewById(rootView, id);
      if (nameCare == null) {
        break missingId;
      }

      // For example, if arrow and nameCare are found but progressBar is not, id is
      // R.id.progressBar when the block is left and the message names it.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new PartsListItemBinding((ConstraintLayout) rootView, arrow, listItemContainer,
          nameCare, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
