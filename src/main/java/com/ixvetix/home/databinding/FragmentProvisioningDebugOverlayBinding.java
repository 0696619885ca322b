/*
 * Binds the fragment_provisioning_debug_overlay layout, whose RelativeLayout root also serves as
 * debugOverlayLayout, together with its close ImageView and its DebugOverlayRecyclerView list. The
 * inflate overloads create the tree without attaching and route it through bind. bind checks the
 * two child IDs in order and throws on the first missing one.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;
import com.ixvetix.home.fragments.DebugOverlayRecyclerView;

public final class FragmentProvisioningDebugOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final DebugOverlayRecyclerView debugEntriesList;

  /**
   * Refers to the same object as the root returned by getRoot, not to a separate child.
   */
  @NonNull
  public final RelativeLayout debugOverlayLayout;

  private FragmentProvisioningDebugOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull DebugOverlayRecyclerView debugEntriesList,
      @NonNull RelativeLayout debugOverlayLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.debugEntriesList = debugEntriesList;
    this.debugOverlayLayout = debugOverlayLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProvisioningDebugOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProvisioningDebugOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_provisioning_debug_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProvisioningDebugOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.debug_entries_list;
      DebugOverlayRecyclerView debugEntriesList = ViewBindings.findChildViewById(rootView, id);
      if (debugEntriesList == null) {
        break missingId;
      }

      // No lookup is done for debugOverlayLayout; the root view itself is used. It therefore needs
      // no missing-ID check and can fail only if the root is not a RelativeLayout.
      RelativeLayout debugOverlayLayout = (RelativeLayout) rootView;

      return new FragmentProvisioningDebugOverlayBinding((RelativeLayout) rootView, closeButton,
          debugEntriesList, debugOverlayLayout);
    }
    // Reached only when closeButton or debug_entries_list was not found; getResourceName turns the
    // int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
