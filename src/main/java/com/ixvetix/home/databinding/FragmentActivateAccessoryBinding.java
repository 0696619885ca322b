/*
 * Binds the fragment_activate_accessory layout, a ConstraintLayout root holding one ProgressBar,
 * to a typed holder. inflate creates the views and forwards them to bind, which fails with a
 * NullPointerException naming the spinner's id if that view is missing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class FragmentActivateAccessoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar processingSpinner;

  private FragmentActivateAccessoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar processingSpinner) {
    this.rootView = rootView;
    this.processingSpinner = processingSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateAccessoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateAccessoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the parent here only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_activate_accessory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateAccessoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.processingSpinner;
      // The generic lookup is cast on assignment, so a view with this id that is not a ProgressBar
      // throws ClassCastException rather than returning null.
      ProgressBar processingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (processingSpinner == null) {
        break missingId;
      }

      return new FragmentActivateAccessoryBinding((ConstraintLayout) rootView, processingSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
