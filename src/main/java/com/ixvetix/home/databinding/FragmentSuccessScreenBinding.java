/*
 * Binds the fragment_success_screen layout: a root FrameLayout with a required okButton and
 * succcessContainer. inflate builds the view tree and hands it to bind. bind throws
 * NullPointerException naming the first child it cannot find, so a returned binding always has
 * both fields set.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

public final class FragmentSuccessScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LinearLayout succcessContainer;

  private FragmentSuccessScreenBinding(@NonNull FrameLayout rootView, @NonNull Button okButton,
      @NonNull LinearLayout succcessContainer) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.succcessContainer = succcessContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent-derived layout params apply. The view
    // is added afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_success_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any break leaves id at the failing lookup and drops to the throw. For example, id is
    // R.id.succcessContainer when okButton was found but the container was not.
    missingId: {
      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.succcessContainer;
      LinearLayout succcessContainer = ViewBindings.findChildViewById(rootView, id);
      if (succcessContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed, so a root of another type
      // raises ClassCastException here.
      return new FragmentSuccessScreenBinding((FrameLayout) rootView, okButton, succcessContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
