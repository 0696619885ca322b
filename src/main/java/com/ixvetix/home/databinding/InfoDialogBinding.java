/*
 * Gives typed access to the info_dialog layout: its RelativeLayout root, held in the
 * dialogContainer field as well, and the dialogText child. bind needs no labelled block because it
 * looks up only one child. A missing dialogText throws; otherwise the binding is returned.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class InfoDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final CustomTextView dialogText;

  private InfoDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogContainer, @NonNull CustomTextView dialogText) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.dialogText = dialogText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attachment is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    // The root view itself is the dialog container.
    RelativeLayout dialogContainer = (RelativeLayout) rootView;

    int id = R.id.dialogText;
    // findChildViewById skips the root itself and searches only its descendants, which is why the
    // container is taken from the root by a cast rather than by a lookup.
    CustomTextView dialogText = ViewBindings.findChildViewById(rootView, id);
    if (dialogText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same cast as above, so getRoot() and dialogContainer return one object.
    return new InfoDialogBinding((RelativeLayout) rootView, dialogContainer, dialogText);
  }
}
