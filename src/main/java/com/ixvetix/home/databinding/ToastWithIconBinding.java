/*
 * Binds the icon toast layout: a RelativeLayout root holding an icon TextView and a CustomTextView
 * message. bind finds icon and then message by ID, throwing a NullPointerException that names the
 * first missing one. It exposes the root both through getRoot() and as toastLayout.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ToastWithIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The icon is held as a TextView rather than an ImageView, so only TextView APIs apply to it
   * without a cast.
   */
  @NonNull
  public final TextView icon;

  @NonNull
  public final CustomTextView message;

  @NonNull
  public final RelativeLayout toastLayout;

  private ToastWithIconBinding(@NonNull RelativeLayout rootView, @NonNull TextView icon,
      @NonNull CustomTextView message, @NonNull RelativeLayout toastLayout) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
    this.toastLayout = toastLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root instead of the parent; attaching,
    // when asked, is a separate addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.toast_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastWithIconBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // If icon is found but message is not, id is R.id.message at the break and the error names
    // message; if icon is absent, message is never looked up.
    missingId: {
      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      CustomTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so toastLayout is the root itself, taken by
      // cast.
      RelativeLayout toastLayout = (RelativeLayout) rootView;

      return new ToastWithIconBinding((RelativeLayout) rootView, icon, message, toastLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
