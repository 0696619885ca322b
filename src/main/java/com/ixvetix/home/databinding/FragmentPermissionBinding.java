/*
 * Binds the description text, header and image of the fragment_permission layout under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind resolves the three IDs in order
 * and throws a NullPointerException carrying the resource name of the first one not found.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain TextView, unlike the header's CustomTextView, so only TextView members are
   * available through this field.
   */
  @NonNull
  public final TextView permissionDescription;

  @NonNull
  public final CustomTextView permissionHeader;

  @NonNull
  public final ImageView permissionImg;

  private FragmentPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView permissionDescription, @NonNull CustomTextView permissionHeader,
      @NonNull ImageView permissionImg) {
    this.rootView = rootView;
    this.permissionDescription = permissionDescription;
    this.permissionHeader = permissionHeader;
    this.permissionImg = permissionImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // If permission_header is absent, permission_description is found first and id then holds
    // R.id.permission_header when the block exits, so permission_img is never checked.
    missingId: {
      id = R.id.permission_description;
      TextView permissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescription == null) {
        break missingId;
      }

      id = R.id.permission_header;
      CustomTextView permissionHeader = ViewBindings.findChildViewById(rootView, id);
      if (permissionHeader == null) {
        break missingId;
      }

      id = R.id.permission_img;
      ImageView permissionImg = ViewBindings.findChildViewById(rootView, id);
      if (permissionImg == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FragmentPermissionBinding((ConstraintLayout) rootView, permissionDescription,
          permissionHeader, permissionImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
