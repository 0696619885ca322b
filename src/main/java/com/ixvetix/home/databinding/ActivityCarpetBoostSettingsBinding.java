/*
 * Gives typed access to the views of the carpet boost settings screen: three selectable mode rows
 * and a toolbar include. inflate inflates the layout and passes its root to bind, which looks up
 * each child by id and throws naming the first one absent. The root is also exposed as
 * cleanModeContainer, so that field and getRoot return the same object.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.databinding.LayoutToolbarBinding;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class ActivityCarpetBoostSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SelectableRowComponent automaticMode;

  @NonNull
  public final RelativeLayout cleanModeContainer;

  @NonNull
  public final SelectableRowComponent ecoMode;

  /**
   * A nested toolbar binding from the common UI module, built from the view under
   * R.id.headerInclude.
   */
  @NonNull
  public final LayoutToolbarBinding headerInclude;

  @NonNull
  public final SelectableRowComponent performanceMode;

  /**
   * Only bind calls this, after every argument has been checked non-null.
   */
  private ActivityCarpetBoostSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectableRowComponent automaticMode,
      @NonNull RelativeLayout cleanModeContainer, @NonNull SelectableRowComponent ecoMode,
      @NonNull LayoutToolbarBinding headerInclude,
      @NonNull SelectableRowComponent performanceMode) {
    this.rootView = rootView;
    this.automaticMode = automaticMode;
    this.cleanModeContainer = cleanModeContainer;
    this.ecoMode = ecoMode;
    this.headerInclude = headerInclude;
    this.performanceMode = performanceMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarpetBoostSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarpetBoostSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_carpet_boost_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarpetBoostSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves the absent view's id for the message after
    // the block.
    missingId: {
      id = R.id.automaticMode;
      SelectableRowComponent automaticMode = ViewBindings.findChildViewById(rootView, id);
      if (automaticMode == null) {
        break missingId;
      }

      // The root itself fills cleanModeContainer, so this entry needs no lookup, sets no id and
      // can never trigger the missing-view error.
      RelativeLayout cleanModeContainer = (RelativeLayout) rootView;

      id = R.id.ecoMode;
      SelectableRowComponent ecoMode = ViewBindings.findChildViewById(rootView, id);
      if (ecoMode == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_headerInclude = LayoutToolbarBinding.bind(headerInclude);

      id = R.id.performanceMode;
      SelectableRowComponent performanceMode = ViewBindings.findChildViewById(rootView, id);
      if (performanceMode == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if the layout root has
      // another type; both this cast and the earlier one hit the same object.
      return new ActivityCarpetBoostSettingsBinding((RelativeLayout) rootView, automaticMode,
          cleanModeContainer, ecoMode, binding_headerInclude, performanceMode);
    }
    // Turns the stored id into its full resource name, for example one ending in ":id/ecoMode" if
    // that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
