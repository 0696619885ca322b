/*
 * Gives typed access to the nine views of the fragment_waypoint_custom_name_editor layout under a
 * ConstraintLayout root. These are a back button, a header bar and header text, description and
 * error texts, an edit text, a progress bar and a save button. inflate builds the tree and passes
 * it to bind, and bind may also be called on a view inflated elsewhere. bind looks up the nine
 * children in a fixed order and throws on the first one missing, so a returned binding has every
 * field non-null.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentWaypointCustomNameEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CustomTextView descriptionText;

  @NonNull
  public final CustomTextView errorText;

  @NonNull
  public final LinearLayout headerBar;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ButtonComponent saveButton;

  @NonNull
  public final CustomEditTextView waypointEditText;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private FragmentWaypointCustomNameEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout contentContainer,
      @NonNull CustomTextView descriptionText, @NonNull CustomTextView errorText,
      @NonNull LinearLayout headerBar, @NonNull CustomTextView headerText,
      @NonNull ProgressBar progressBar, @NonNull ButtonComponent saveButton,
      @NonNull CustomEditTextView waypointEditText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentContainer = contentContainer;
    this.descriptionText = descriptionText;
    this.errorText = errorText;
    this.headerBar = headerBar;
    this.headerText = headerText;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.waypointEditText = waypointEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaypointCustomNameEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaypointCustomNameEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the parent is used only for the root's layout
    // params. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_waypoint_custom_name_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaypointCustomNameEditorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order matters for the report. If errorText and saveButton are both missing, the block breaks
    // at errorText and never searches for saveButton, so only errorText is named.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      CustomTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.errorText;
      CustomTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.headerBar;
      LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.headerText;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ButtonComponent saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.waypointEditText;
      CustomEditTextView waypointEditText = ViewBindings.findChildViewById(rootView, id);
      if (waypointEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout. Each typed lookup
      // above likewise throws ClassCastException if the view it finds has a different class.
      return new FragmentWaypointCustomNameEditorBinding((ConstraintLayout) rootView, backButton,
          contentContainer, descriptionText, errorText, headerBar, headerText, progressBar,
          saveButton, waypointEditText);
    }
    // Only reached by a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
