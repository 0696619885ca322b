/*
 * Binds the layout_progress_text view tree, giving typed access to its text, progress bar and
 * status image under a ConstraintLayout root. Construction runs through bind, which both inflate
 * overloads call after inflating without attachment, so a missing child always surfaces as a
 * NullPointerException carrying the child's resource name.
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

public final class LayoutProgressTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView itemText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView statusImage;

  private LayoutProgressTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView itemText, @NonNull ProgressBar progress,
      @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.progress = progress;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, which bind needs; attaching via
    // addView afterwards keeps that, and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_progress_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressTextBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first required view that is not found.
    int id;
    // id is reassigned before every lookup so that, on a break, it holds the first absent view:
    // with itemText and progress present but statusImage gone, the message names statusImage.
    missingId: {
      id = R.id.itemText;
      CustomTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      return new LayoutProgressTextBinding((ConstraintLayout) rootView, itemText, progress,
          statusImage);
    }
    // Only reached through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
