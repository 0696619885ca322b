/*
 * Wraps the time window bottom sheet layout, a ConstraintLayout holding a header container, a
 * scrollable content container, start and end time rows, a description text, and save and cancel
 * buttons. Either inflate overload inflates the layout and passes its root to bind. bind resolves
 * the seven child views by id in a fixed order and either throws naming the first absent id or
 * returns a binding whose fields are all non-null. Callers reach and wire the views through these
 * final fields, and the class keeps no other state.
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

public final class BottomSheetDialogFragmentTimeWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent cancelButton;

  @NonNull
  public final ConstraintLayout clHeaderContainer;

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

  /**
   * Private; reached only from bind, once every lookup has succeeded.
   */
  private BottomSheetDialogFragmentTimeWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent cancelButton, @NonNull ConstraintLayout clHeaderContainer,
      @NonNull NestedScrollView contentContainer,
      @NonNull SelectableRowComponent endTimeRowComponent, @NonNull ButtonComponent saveButton,
      @NonNull SelectableRowComponent startTimeRowComponent,
      @NonNull CustomTextView timeWindowDescription) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clHeaderContainer = clHeaderContainer;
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
   * Inflates with no parent, so the root is detached and its XML layout attributes are not turned
   * into layout params until a caller adds it somewhere.
   */
  @NonNull
  public static BottomSheetDialogFragmentTimeWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogFragmentTimeWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's root instead of parent, and bind
    // relies on that for both the id search and the ConstraintLayout cast.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_time_window, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so if both saveButton and timeWindowDescription are absent, the
   * exception names saveButton.
   */
  @NonNull
  public static BottomSheetDialogFragmentTimeWindowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancelButton;
      ButtonComponent cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The layout id is cl_header_container while the field is clHeaderContainer, so renaming the
      // id in the layout must be matched here.
      id = R.id.cl_header_container;
      ConstraintLayout clHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderContainer == null) {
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

      // The root cast comes last, so a root that is not a ConstraintLayout is detected only after
      // all seven lookups pass, and it fails as a ClassCastException.
      return new BottomSheetDialogFragmentTimeWindowBinding((ConstraintLayout) rootView, cancelButton,
          clHeaderContainer, contentContainer, endTimeRowComponent, saveButton,
          startTimeRowComponent, timeWindowDescription);
    }
    // getResourceName gives the package-qualified name of the id set before the failed lookup,
    // which lets the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
