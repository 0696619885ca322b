/*
 * Holds the progress_status CustomTextView and the softApIcon TextView of the
 * fragment_setup_activate layout beside its LinearLayout root. bind fills these fields only after
 * finding each id under the root.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentSetupActivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView progressStatus;

  @NonNull
  public final TextView softApIcon;

  private FragmentSetupActivateBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView progressStatus, @NonNull TextView softApIcon) {
    this.rootView = rootView;
    this.progressStatus = progressStatus;
    this.softApIcon = softApIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, so the binding wraps the layout root rather than
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setup_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupActivateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      // progress_status is checked before softApIcon, so when both are absent the exception names
      // progress_status. Each id is stored before its lookup, so the message always matches the
      // check that failed.
      id = R.id.progress_status;
      CustomTextView progressStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressStatus == null) {
        break missingId;
      }

      id = R.id.softApIcon;
      TextView softApIcon = ViewBindings.findChildViewById(rootView, id);
      if (softApIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSetupActivateBinding((LinearLayout) rootView, progressStatus, softApIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
