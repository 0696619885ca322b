/*
 * Binds the fragment_time_window layout: a root ConstraintLayout holding a NestedScrollView, start
 * and end time row components, a description text view, and save and cancel buttons. inflate
 * builds the tree and delegates to bind. bind checks the six children in field order and either
 * returns a binding with every field set or throws NullPointerException naming the first missing
 * id. The binding has no behaviour of its own; callers set values and listeners on the exposed
 * views.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

/**
 * The fields are public and final, so callers read the views directly but cannot replace them. The
 * root stays private and is reached through getRoot().
 */
public final class FragmentTimeWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent cancelButton;

  @NonNull
  public final NestedScrollView contentContainer;

  @NonNull
  public final SelectableRowComponent endTimeRowComponent;

  @NonNull
  public final ButtonComponent saveButton;

  @NonNull
  public final SelectableRowComponent startTimeRowComponent;

  @NonNull
  public final CustomTextView timeWindowDescription;

  private FragmentTimeWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent cancelButton, @NonNull NestedScrollView contentContainer,
      @NonNull SelectableRowComponent endTimeRowComponent, @NonNull ButtonComponent saveButton,
      @NonNull SelectableRowComponent startTimeRowComponent,
      @NonNull CustomTextView timeWindowDescription) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentContainer = contentContainer;
    this.endTimeRowComponent = endTimeRowComponent;
    this.saveButton = saveButton;
    this.startTimeRowComponent = startTimeRowComponent;
    this.timeWindowDescription = timeWindowDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no layout params from a container.
   */
  @NonNull
  public static FragmentTimeWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws. If it is false, the caller
    // must add getRoot() to a container itself.
    View root = inflater.inflate(R.layout.fragment_time_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeWindowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each lookup sets id before searching, so on a break id names the one that failed. With
    // cancelButton and contentContainer present but endTimeRowComponent absent, the error reports
    // the resource name of R.id.endTimeRowComponent.
    missingId: {
      id = R.id.cancelButton;
      ButtonComponent cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.endTimeRowComponent;
      SelectableRowComponent endTimeRowComponent = ViewBindings.findChildViewById(rootView, id);
      if (endTimeRowComponent == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ButtonComponent saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.startTimeRowComponent;
      SelectableRowComponent startTimeRowComponent = ViewBindings.findChildViewById(rootView, id);
      if (startTimeRowComponent == null) {
        break missingId;
      }

      id = R.id.timeWindowDescription;
      CustomTextView timeWindowDescription = ViewBindings.findChildViewById(rootView, id);
      if (timeWindowDescription == null) {
        break missingId;
      }

      // The ConstraintLayout cast is done last, so a root of another type surfaces as
      // ClassCastException only after all six children resolve.
      return new FragmentTimeWindowBinding((ConstraintLayout) rootView, cancelButton, contentContainer,
          endTimeRowComponent, saveButton, startTimeRowComponent, timeWindowDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
