/*
 * Binds the lost robots layout, whose root is a ConstraintLayout, to typed fields for an exit
 * button, header and body texts, an okay button and a RecyclerView. inflate inflates it
 * unattached, adds it to a parent when asked and passes the root to bind. bind finds the five ids
 * in order and wraps them in a new instance. It throws a NullPointerException naming the first id
 * that is missing. The root has no public field; callers reach it through getRoot.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

/**
 * A view binding class for the fragment_lost_robots.xml file. This class is used for
 * easy access to UI components of the layout in the app layer.
 *
 */
public final class FragmentLostRobotsBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, so that cast fails if the layout root
   * is changed to another class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton exitButton;

  @NonNull
  public final CustomTextView lostRobotsBody;

  @NonNull
  public final CustomTextView lostRobotsHeader;

  /**
   * Typed as the project's ButtonComponent; a different class at this id makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final ButtonComponent okayButton;

  /**
   * Only the RecyclerView itself is bound; its adapter and layout manager are left for the caller
   * to set.
   */
  @NonNull
  public final RecyclerView rfaRecyclerView;

  private FragmentLostRobotsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton exitButton, @NonNull CustomTextView lostRobotsBody,
      @NonNull CustomTextView lostRobotsHeader, @NonNull ButtonComponent okayButton,
      @NonNull RecyclerView rfaRecyclerView) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.lostRobotsBody = lostRobotsBody;
    this.lostRobotsHeader = lostRobotsHeader;
    this.okayButton = okayButton;
    this.rfaRecyclerView = rfaRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLostRobotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLostRobotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root itself, which bind requires;
    // the parent, if any, only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_lost_robots, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLostRobotsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the missing view can be named on failure.
    int id;
    // Lookups stop at the first null; id is left holding that view's id for the message after the
    // block.
    missingId: {
      id = R.id.exitButton;
      ImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.lostRobotsBody;
      CustomTextView lostRobotsBody = ViewBindings.findChildViewById(rootView, id);
      if (lostRobotsBody == null) {
        break missingId;
      }

      id = R.id.lostRobotsHeader;
      CustomTextView lostRobotsHeader = ViewBindings.findChildViewById(rootView, id);
      if (lostRobotsHeader == null) {
        break missingId;
      }

      id = R.id.okayButton;
      ButtonComponent okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.rfaRecyclerView;
      RecyclerView rfaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rfaRecyclerView == null) {
        break missingId;
      }

      // The cast runs last, after all five children are found.
      return new FragmentLostRobotsBinding((ConstraintLayout) rootView, exitButton, lostRobotsBody,
          lostRobotsHeader, okayButton, rfaRecyclerView);
    }
    // For example, a missing okayButton gives a message ending in ":id/okayButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
