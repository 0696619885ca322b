/*
 * Binds the fragment_check_remote_connection layout, a LinearLayout root with a CustomTextView and
 * a FrameLayout, to typed fields. inflate hands the new root to bind, which finds both children by
 * ID and throws with the missing ID's name if either is absent.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentCheckRemoteConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView remoteConnectionDescription;

  @NonNull
  public final FrameLayout setupResourceContainer;

  private FragmentCheckRemoteConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView remoteConnectionDescription,
      @NonNull FrameLayout setupResourceContainer) {
    this.rootView = rootView;
    this.remoteConnectionDescription = remoteConnectionDescription;
    this.setupResourceContainer = setupResourceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckRemoteConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckRemoteConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. If attachToParent is true,
    // the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_check_remote_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckRemoteConnectionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Only two lookups: if remoteConnectionDescription is missing, setupResourceContainer is never
    // searched and id stays R.id.remoteConnectionDescription.
    missingId: {
      id = R.id.remoteConnectionDescription;
      CustomTextView remoteConnectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (remoteConnectionDescription == null) {
        break missingId;
      }

      id = R.id.setupResourceContainer;
      FrameLayout setupResourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (setupResourceContainer == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new FragmentCheckRemoteConnectionBinding((LinearLayout) rootView,
          remoteConnectionDescription, setupResourceContainer);
    }
    // Reached only after a break; the message gives the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
