/*
 * Binds the household-editor layout: a ConstraintLayout root holding four selectable rows, a
 * scroll view, a loading progress bar, a button to make the household active and a delete button.
 * Callers get an instance from bind, either directly on an existing root or through inflate, which
 * creates the tree first. The view references are final and set once, so they always point into
 * that one tree. bind demands all eight children and throws naming the first one it cannot find.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class FragmentHouseholdEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectableRowComponent activeHouseholdRowComponent;

  /**
   * A platform Button, unlike setActiveHouseholdButton which is a ButtonComponent, so
   * ButtonComponent-only methods are not available on it.
   */
  @NonNull
  public final Button deleteButton;

  @NonNull
  public final SelectableRowComponent householdAssetsRowComponent;

  @NonNull
  public final SelectableRowComponent householdNameRowComponent;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ButtonComponent setActiveHouseholdButton;

  /**
   * Four fields share the SelectableRowComponent type and bind tells them apart only by id, so two
   * ids swapped in the layout would still bind without error but connect rows to the wrong fields.
   */
  @NonNull
  public final SelectableRowComponent updateLocationRowComponent;

  private FragmentHouseholdEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableRowComponent activeHouseholdRowComponent, @NonNull Button deleteButton,
      @NonNull SelectableRowComponent householdAssetsRowComponent,
      @NonNull SelectableRowComponent householdNameRowComponent,
      @NonNull ProgressBar loadingProgressBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull ButtonComponent setActiveHouseholdButton,
      @NonNull SelectableRowComponent updateLocationRowComponent) {
    this.rootView = rootView;
    this.activeHouseholdRowComponent = activeHouseholdRowComponent;
    this.deleteButton = deleteButton;
    this.householdAssetsRowComponent = householdAssetsRowComponent;
    this.householdNameRowComponent = householdNameRowComponent;
    this.loadingProgressBar = loadingProgressBar;
    this.nestedScrollView = nestedScrollView;
    this.setActiveHouseholdButton = setActiveHouseholdButton;
    this.updateLocationRowComponent = updateLocationRowComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseholdEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not created here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseholdEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below; attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.fragment_household_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseholdEditorBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the first absent view in check order; with
    // deleteButton and loadingProgressBar both missing, deleteButton is reported.
    int id;
    missingId: {
      id = R.id.activeHouseholdRowComponent;
      // The generic lookup casts to the assigned type, so a view of another class under this id
      // throws ClassCastException instead of breaking out.
      SelectableRowComponent activeHouseholdRowComponent = ViewBindings.findChildViewById(rootView, id);
      if (activeHouseholdRowComponent == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.householdAssetsRowComponent;
      SelectableRowComponent householdAssetsRowComponent = ViewBindings.findChildViewById(rootView, id);
      if (householdAssetsRowComponent == null) {
        break missingId;
      }

      id = R.id.householdNameRowComponent;
      SelectableRowComponent householdNameRowComponent = ViewBindings.findChildViewById(rootView, id);
      if (householdNameRowComponent == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.setActiveHouseholdButton;
      ButtonComponent setActiveHouseholdButton = ViewBindings.findChildViewById(rootView, id);
      if (setActiveHouseholdButton == null) {
        break missingId;
      }

      id = R.id.updateLocationRowComponent;
      SelectableRowComponent updateLocationRowComponent = ViewBindings.findChildViewById(rootView, id);
      if (updateLocationRowComponent == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root element; another root type throws ClassCastException
      // here.
      return new FragmentHouseholdEditorBinding((ConstraintLayout) rootView,
          activeHouseholdRowComponent, deleteButton, householdAssetsRowComponent,
          householdNameRowComponent, loadingProgressBar, nestedScrollView, setActiveHouseholdButton,
          updateLocationRowComponent);
    }
    // Reached only by a break, when id still holds the failed lookup; getResourceName gives a name
    // of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
