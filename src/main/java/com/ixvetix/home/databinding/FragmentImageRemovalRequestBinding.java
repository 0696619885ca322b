/*
 * Holds typed references to the views of the fragment_image_removal_request layout, whose root is
 * a ConstraintLayout. The inflate overloads create the layout and delegate to bind, which checks
 * six children by id in order and builds the holder only when all of them are present. The first
 * missing id ends the lookup and is reported in a NullPointerException.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentImageRemovalRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView title;

  /**
   * A child ConstraintLayout found by its own id, distinct from the private root of the same type.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  private FragmentImageRemovalRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull LinearLayout buttonLayout,
      @NonNull FrameLayout contentView, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView title, @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.buttonLayout = buttonLayout;
    this.contentView = contentView;
    this.progressBar = progressBar;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageRemovalRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageRemovalRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with false lets its layout params apply to the root; the
    // manual addView afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_removal_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageRemovalRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order decides the report: with backArrow present and both contentView and title absent,
      // the block ends at contentView and only that id is named.
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another type fails here with
      // ClassCastException.
      return new FragmentImageRemovalRequestBinding((ConstraintLayout) rootView, backArrow,
          buttonLayout, contentView, progressBar, title, titleBar);
    }
    // Reached only through a break, with id holding the id whose lookup just returned null; the
    // views found before it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
