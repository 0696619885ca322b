/*
 * Exposes the header bar layout as typed fields: a title, a divider, three FrameLayout controllers
 * and three ImageButton icons named start, middle and end. inflate builds the views from the
 * layout resource and hands the root to bind. bind resolves all eight children in a fixed order
 * and builds the binding only if every one is found. Otherwise it throws a NullPointerException
 * naming the first missing id. The root is cast to ConstraintLayout only when the binding is
 * constructed.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.CustomTextView;

public final class LayoutCommonHeaderBarBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout endController;

  @NonNull
  public final ImageButton endIcon;

  @NonNull
  public final FrameLayout middleController;

  @NonNull
  public final ImageButton middleIcon;

  @NonNull
  public final FrameLayout startController;

  @NonNull
  public final ImageButton startIcon;

  @NonNull
  public final CustomTextView titleText;

  private LayoutCommonHeaderBarBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout endController, @NonNull ImageButton endIcon,
      @NonNull FrameLayout middleController, @NonNull ImageButton middleIcon,
      @NonNull FrameLayout startController, @NonNull ImageButton startIcon,
      @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.endController = endController;
    this.endIcon = endIcon;
    this.middleController = middleController;
    this.middleIcon = middleIcon;
    this.startController = startController;
    this.startIcon = startIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonHeaderBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is attached by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_header_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonHeaderBarBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks run divider, endController, endIcon, middleController, middleIcon, startController,
      // startIcon, titleText. If endIcon and titleText are both absent, the exception names only
      // endIcon, since the break happens at the first failure.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endController;
      FrameLayout endController = ViewBindings.findChildViewById(rootView, id);
      if (endController == null) {
        break missingId;
      }

      id = R.id.endIcon;
      ImageButton endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.middleController;
      FrameLayout middleController = ViewBindings.findChildViewById(rootView, id);
      if (middleController == null) {
        break missingId;
      }

      id = R.id.middleIcon;
      ImageButton middleIcon = ViewBindings.findChildViewById(rootView, id);
      if (middleIcon == null) {
        break missingId;
      }

      id = R.id.startController;
      FrameLayout startController = ViewBindings.findChildViewById(rootView, id);
      if (startController == null) {
        break missingId;
      }

      id = R.id.startIcon;
      ImageButton startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eight lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new LayoutCommonHeaderBarBinding((ConstraintLayout) rootView, divider, endController,
          endIcon, middleController, middleIcon, startController, startIcon, titleText);
    }
    // The id left by the break is turned into its full package:type/entry resource name, giving a
    // message such as "Missing required view with ID: <package>:id/endIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
