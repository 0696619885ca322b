/*
 * Binds the fragment_full_screen_message layout: a ConstraintLayout root with a ButtonComponent
 * (actionButton), a FloatingActionButtonComponent (closeButton) and a FrameLayout
 * (infoViewContainer). inflate builds the tree and bind resolves those three children in order,
 * throwing on the first missing one before any binding is created.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.FloatingActionButtonComponent;
import com.ixvetix.home.R;

public final class FragmentFullScreenMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent actionButton;

  @NonNull
  public final FloatingActionButtonComponent closeButton;

  /**
   * A FrameLayout found by id; what is placed inside it is managed outside this class.
   */
  @NonNull
  public final FrameLayout infoViewContainer;

  private FragmentFullScreenMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent actionButton, @NonNull FloatingActionButtonComponent closeButton,
      @NonNull FrameLayout infoViewContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.infoViewContainer = infoViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false, so parent only shapes the layout params; when attachToParent is
   * true, parent must be non-null because addView is then called on it.
   */
  @NonNull
  public static FragmentFullScreenMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_full_screen_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go actionButton, then closeButton, then infoViewContainer; e.g. with only
    // closeButton missing, the break leaves id as R.id.closeButton and infoViewContainer is never
    // searched.
    missingId: {
      id = R.id.actionButton;
      ButtonComponent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      FloatingActionButtonComponent closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.infoViewContainer;
      FrameLayout infoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoViewContainer == null) {
        break missingId;
      }

      // All three children are non-null here; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new FragmentFullScreenMessageBinding((ConstraintLayout) rootView, actionButton,
          closeButton, infoViewContainer);
    }
    // id still holds the failed lookup, and its resource name makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
