/*
 * Binds the edit-routine layout by looking up four views by id, plus a nested toolbar layout whose
 * root is wrapped in its own LayoutToolbarBinding. inflate loads the layout and passes its root to
 * bind. bind returns a binding only when every view is present, and otherwise throws naming the
 * first one missing.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentEditRoutineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonComponent editAutomation;

  /**
   * Holds the nested toolbar's own binding rather than a raw view, so the toolbar's inner views
   * are reached through header.
   */
  @NonNull
  public final LayoutToolbarBinding header;

  @NonNull
  public final CustomTextView linkBody;

  @NonNull
  public final CustomTextView linkHeader;

  @NonNull
  public final ImageView routineImage;

  private FragmentEditRoutineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonComponent editAutomation, @NonNull LayoutToolbarBinding header,
      @NonNull CustomTextView linkBody, @NonNull CustomTextView linkHeader,
      @NonNull ImageView routineImage) {
    this.rootView = rootView;
    this.editAutomation = editAutomation;
    this.header = header;
    this.linkBody = linkBody;
    this.linkHeader = linkHeader;
    this.routineImage = routineImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditRoutineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditRoutineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to it just when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_routine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditRoutineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editAutomation;
      ButtonComponent editAutomation = ViewBindings.findChildViewById(rootView, id);
      if (editAutomation == null) {
        break missingId;
      }

      id = R.id.header;
      // The included layout is looked up as a plain View, then bound as a whole below.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binds the found view through LayoutToolbarBinding, so the toolbar's inner views are
      // resolved by that class. This runs before linkBody is checked.
      LayoutToolbarBinding binding_header = LayoutToolbarBinding.bind(header);

      id = R.id.linkBody;
      CustomTextView linkBody = ViewBindings.findChildViewById(rootView, id);
      if (linkBody == null) {
        break missingId;
      }

      id = R.id.linkHeader;
      CustomTextView linkHeader = ViewBindings.findChildViewById(rootView, id);
      if (linkHeader == null) {
        break missingId;
      }

      id = R.id.routineImage;
      ImageView routineImage = ViewBindings.findChildViewById(rootView, id);
      if (routineImage == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which fails with ClassCastException for any other root
      // type.
      return new FragmentEditRoutineBinding((ConstraintLayout) rootView, editAutomation,
          binding_header, linkBody, linkHeader, routineImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
