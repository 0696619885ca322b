/*
 * Binds the header layout, a back button, a message text and rotate and snapshot buttons, to typed
 * final fields. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each child by id in a fixed order and creates the instance only when every one is
 * found. If a child is missing, bind throws a NullPointerException naming that id, so a caller
 * never gets a partly filled binding.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

/**
 * A view binding class for the fragment_live_view_action_header.xml file. This class is used for
 * easy access to UI components of the layout in the app layer.
 *
 */
public final class FragmentLiveViewActionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageButton rotateButton;

  @NonNull
  public final ImageButton snapshotButton;

  /**
   * Private, so an instance can only come from bind or inflate, which have already found every
   * argument.
   */
  private FragmentLiveViewActionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView message, @NonNull RelativeLayout root,
      @NonNull ImageButton rotateButton, @NonNull ImageButton snapshotButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.message = message;
    this.root = root;
    this.rotateButton = rotateButton;
    this.snapshotButton = snapshotButton;
  }

  /**
   * Returns the view bind was given; the public root field holds the same object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveViewActionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveViewActionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than the parent, which is what bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_live_view_action_header, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveViewActionHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the missing view can be named on failure.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // root is the view passed in, so it is cast rather than looked up; the cast throws
      // ClassCastException if that view is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rotateButton;
      ImageButton rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.snapshotButton;
      ImageButton snapshotButton = ViewBindings.findChildViewById(rootView, id);
      if (snapshotButton == null) {
        break missingId;
      }

      return new FragmentLiveViewActionHeaderBinding((RelativeLayout) rootView, backButton,
          message, root, rotateButton, snapshotButton);
    }
    // Reached only through a break, with id holding the first view not found: if backButton exists
    // but message does not, the exception names the message id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
