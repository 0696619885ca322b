/*
 * Binds the preferences layout with a ConstraintLayout root: bind finds two selectable rows and an
 * included toolbar, and the private constructor keeps them in final fields. Lookups run in the
 * order automaticOdoaRow, headerInclude, offOdoaRow and stop at the first miss, whose resource
 * name goes into a NullPointerException. inflate builds the view tree and delegates to bind, so no
 * instance exists with a null field.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityOdoaPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectableRowComponent automaticOdoaRow;

  /**
   * Built from the include's root view by the toolbar binding, which validates the toolbar's own
   * children.
   */
  @NonNull
  public final LayoutToolbarBinding headerInclude;

  @NonNull
  public final SelectableRowComponent offOdoaRow;

  private ActivityOdoaPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectableRowComponent automaticOdoaRow,
      @NonNull LayoutToolbarBinding headerInclude, @NonNull SelectableRowComponent offOdoaRow) {
    this.rootView = rootView;
    this.automaticOdoaRow = automaticOdoaRow;
    this.headerInclude = headerInclude;
    this.offOdoaRow = offOdoaRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOdoaPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityOdoaPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the call returns the layout root that bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_odoa_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOdoaPreferencesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.automaticOdoaRow;
      SelectableRowComponent automaticOdoaRow = ViewBindings.findChildViewById(rootView, id);
      if (automaticOdoaRow == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Runs before offOdoaRow is checked, so a missing id inside the toolbar is reported ahead of
      // a missing off row.
      LayoutToolbarBinding binding_headerInclude = LayoutToolbarBinding.bind(headerInclude);

      id = R.id.offOdoaRow;
      SelectableRowComponent offOdoaRow = ViewBindings.findChildViewById(rootView, id);
      if (offOdoaRow == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after all lookups, so a root of another type fails here
      // with ClassCastException.
      return new ActivityOdoaPreferencesBinding((ConstraintLayout) rootView, automaticOdoaRow,
          binding_headerInclude, offOdoaRow);
    }
    // Maps the last id tried to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
