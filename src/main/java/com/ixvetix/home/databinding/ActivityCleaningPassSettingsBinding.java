/*
 * Gives typed access to the views of the cleaning pass settings screen: three pass option rows, a
 * toolbar include, and an overlay with a progress bar. inflate inflates the layout and hands its
 * root to bind. bind resolves each child by id in order and throws naming the first absent one;
 * otherwise it returns an instance whose fields all refer to that one tree. cleanModeContainer is
 * the root itself, so it equals getRoot.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityCleaningPassSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SelectableRowComponent automaticPass;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout cleanModeContainer;

  @NonNull
  public final LayoutToolbarBinding headerInclude;

  @NonNull
  public final SelectableRowComponent onePass;

  /**
   * The overlay and updateSpinner are both required, so bind fails if the layout drops either,
   * even though nothing here shows or hides them.
   */
  @NonNull
  public final RelativeLayout spinnerOverlay;

  @NonNull
  public final SelectableRowComponent twoPass;

  @NonNull
  public final ProgressBar updateSpinner;

  /**
   * Reached only from bind, once every view has been found, so every field is non-null.
   */
  private ActivityCleaningPassSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectableRowComponent automaticPass,
      @NonNull RelativeLayout cleanModeContainer, @NonNull LayoutToolbarBinding headerInclude,
      @NonNull SelectableRowComponent onePass, @NonNull RelativeLayout spinnerOverlay,
      @NonNull SelectableRowComponent twoPass, @NonNull ProgressBar updateSpinner) {
    this.rootView = rootView;
    this.automaticPass = automaticPass;
    this.cleanModeContainer = cleanModeContainer;
    this.headerInclude = headerInclude;
    this.onePass = onePass;
    this.spinnerOverlay = spinnerOverlay;
    this.twoPass = twoPass;
    this.updateSpinner = updateSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCleaningPassSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCleaningPassSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; attachToParent then
    // adds it by hand, and requires a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_cleaning_pass_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleaningPassSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id pointing at the view that
    // was missing.
    missingId: {
      id = R.id.automaticPass;
      SelectableRowComponent automaticPass = ViewBindings.findChildViewById(rootView, id);
      if (automaticPass == null) {
        break missingId;
      }

      // The root is used directly as cleanModeContainer, so this step does no lookup and changes
      // no id.
      RelativeLayout cleanModeContainer = (RelativeLayout) rootView;

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The header view is handed to LayoutToolbarBinding.bind, which maps the toolbar's own
      // children.
      LayoutToolbarBinding binding_headerInclude = LayoutToolbarBinding.bind(headerInclude);

      id = R.id.onePass;
      SelectableRowComponent onePass = ViewBindings.findChildViewById(rootView, id);
      if (onePass == null) {
        break missingId;
      }

      id = R.id.spinnerOverlay;
      RelativeLayout spinnerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOverlay == null) {
        break missingId;
      }

      id = R.id.twoPass;
      SelectableRowComponent twoPass = ViewBindings.findChildViewById(rootView, id);
      if (twoPass == null) {
        break missingId;
      }

      id = R.id.updateSpinner;
      ProgressBar updateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (updateSpinner == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout; a root of another class throws ClassCastException here
      // and at the earlier cast.
      return new ActivityCleaningPassSettingsBinding((RelativeLayout) rootView, automaticPass,
          cleanModeContainer, binding_headerInclude, onePass, spinnerOverlay, twoPass,
          updateSpinner);
    }
    // Resolves the id to its package:type/entry name, so a missing updateSpinner gives a message
    // ending in ":id/updateSpinner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
