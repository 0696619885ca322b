/*
 * Binds the default toast layout: a RelativeLayout root and a CustomTextView for the message. bind
 * looks up only message by ID and throws a NullPointerException naming it when absent. The root is
 * exposed twice, as getRoot() and as toastLayout.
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

public final class ToastDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView message;

  /**
   * Same object as rootView, so changes through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout toastLayout;

  private ToastDefaultBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView message,
      @NonNull RelativeLayout toastLayout) {
    this.rootView = rootView;
    this.message = message;
    this.toastLayout = toastLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root rather than the parent, which
    // bind relies on when casting.
    View root = inflater.inflate(R.layout.toast_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastDefaultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.message;
      CustomTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is taken by cast rather
      // than lookup and cannot be reported missing.
      RelativeLayout toastLayout = (RelativeLayout) rootView;

      return new ToastDefaultBinding((RelativeLayout) rootView, message, toastLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
