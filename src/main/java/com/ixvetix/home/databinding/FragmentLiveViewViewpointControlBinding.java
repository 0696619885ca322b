/*
 * Binds the viewpoint control layout, four direction image buttons, cancel and save-viewpoint
 * buttons and three LinearLayout containers, to final typed fields. Callers get an instance from
 * inflate, which inflates the layout unattached, optionally adds it to a parent and then calls
 * bind, or by calling bind on a view they already have. bind walks nine ids in alphabetical field
 * order and casts the root view to RelativeLayout for the root field. It returns only when all
 * nine ids are found and otherwise throws a NullPointerException naming the first missing one.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.home.R;

/**
 * A view binding class for the fragment_live_view_viewpoint_control.xml file. This class is used for
 * easy access to UI components of the layout in the app layer.
 *
 */
public final class FragmentLiveViewViewpointControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four ImageButton fields are the backward, forward, left and right controls; each is looked
   * up separately, so any one missing fails the whole bind.
   */
  @NonNull
  public final ImageButton backwardButton;

  /**
   * The three LinearLayout fields are containers found by id like any other view; bind does not
   * check which buttons sit inside them.
   */
  @NonNull
  public final LinearLayout bottomButtonContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final LinearLayout horizontalButtonContainer;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button saveViewpointButton;

  @NonNull
  public final LinearLayout verticalButtonContainer;

  /**
   * Takes eleven views in the same order bind passes them; rootView and root receive the same
   * object.
   */
  private FragmentLiveViewViewpointControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backwardButton, @NonNull LinearLayout bottomButtonContainer,
      @NonNull Button cancelButton, @NonNull ImageButton forwardButton,
      @NonNull LinearLayout horizontalButtonContainer, @NonNull ImageButton leftButton,
      @NonNull ImageButton rightButton, @NonNull RelativeLayout root,
      @NonNull Button saveViewpointButton, @NonNull LinearLayout verticalButtonContainer) {
    this.rootView = rootView;
    this.backwardButton = backwardButton;
    this.bottomButtonContainer = bottomButtonContainer;
    this.cancelButton = cancelButton;
    this.forwardButton = forwardButton;
    this.horizontalButtonContainer = horizontalButtonContainer;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.root = root;
    this.saveViewpointButton = saveViewpointButton;
    this.verticalButtonContainer = verticalButtonContainer;
  }

  /**
   * Returns rootView, the same object as the public root field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveViewViewpointControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root keeps default layout parameters and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveViewViewpointControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; when attachToParent is
    // true the parent, which must be non-null, gets it through addView.
    View root = inflater.inflate(R.layout.fragment_live_view_viewpoint_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveViewViewpointControlBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the missing view can be named on failure.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id naming the
    // view that was not found.
    missingId: {
      id = R.id.backwardButton;
      ImageButton backwardButton = ViewBindings.findChildViewById(rootView, id);
      if (backwardButton == null) {
        break missingId;
      }

      id = R.id.bottomButtonContainer;
      LinearLayout bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonContainer == null) {
        break missingId;
      }

      // cancelButton and saveViewpointButton are plain Button, so a view of another class at
      // either id fails the assignment with ClassCastException.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.horizontalButtonContainer;
      LinearLayout horizontalButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalButtonContainer == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // The root cast runs only after the first seven lookups succeed, so a wrong root type is
      // reported only when those views exist.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.saveViewpointButton;
      Button saveViewpointButton = ViewBindings.findChildViewById(rootView, id);
      if (saveViewpointButton == null) {
        break missingId;
      }

      id = R.id.verticalButtonContainer;
      LinearLayout verticalButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalButtonContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new FragmentLiveViewViewpointControlBinding((RelativeLayout) rootView, backwardButton,
          bottomButtonContainer, cancelButton, forwardButton, horizontalButtonContainer, leftButton,
          rightButton, root, saveViewpointButton, verticalButtonContainer);
    }
    // If both cancelButton and leftButton are absent, the message names cancelButton, since it
    // comes earlier in the order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
