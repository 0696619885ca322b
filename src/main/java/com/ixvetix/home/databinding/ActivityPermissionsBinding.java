/*
 * Binds the permissions layout: bind finds two ButtonComponent views, a FrameLayout container and
 * a close ImageButton under a ConstraintLayout root, and the private constructor stores them in
 * final fields. Lookups run in the order continueButton, enterWiFiManually, fragment_container,
 * headerCloseIcon and stop at the first miss, which is reported as a NullPointerException carrying
 * that id's resource name. inflate creates the tree and passes it to bind.
 */
package com.ixvetix.home.databinding;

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

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent continueButton;

  @NonNull
  public final ButtonComponent enterWiFiManually;

  /**
   * Exposed under the camel-case name fragmentContainer while bind finds it through the
   * fragment_container resource id.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Found directly by id; unlike the headers in this package, no nested binding is involved.
   */
  @NonNull
  public final ImageButton headerCloseIcon;

  private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent continueButton, @NonNull ButtonComponent enterWiFiManually,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageButton headerCloseIcon) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.enterWiFiManually = enterWiFiManually;
    this.fragmentContainer = fragmentContainer;
    this.headerCloseIcon = headerCloseIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, since the root is added to it directly.
   */
  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the inflater returns this layout's root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.continueButton;
      ButtonComponent continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.enterWiFiManually;
      ButtonComponent enterWiFiManually = ViewBindings.findChildViewById(rootView, id);
      if (enterWiFiManually == null) {
        break missingId;
      }

      // The resource id uses the snake_case name even though the field and local use camel case.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.headerCloseIcon;
      ImageButton headerCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerCloseIcon == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root is cast to ConstraintLayout here.
      return new ActivityPermissionsBinding((ConstraintLayout) rootView, continueButton,
          enterWiFiManually, fragmentContainer, headerCloseIcon);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
