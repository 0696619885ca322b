/*
 * Binds a RadioGroup of three cleaning preset buttons. inflate creates
 * R.layout.layout_inline_cleaning_presets_group. bind finds the custom, detail and quiet buttons
 * by id, and the group itself is the root. Through the group field, callers can use the RadioGroup
 * API on all three buttons; each button field gives direct access to its own view.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomRadioButton;
import com.ixvetix.home.R;

public final class LayoutInlineCleaningPresetsGroupBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final CustomRadioButton cleaningPresetsCustom;

  @NonNull
  public final CustomRadioButton cleaningPresetsDetail;

  /**
   * Not a child. bind fills it with the cast root, so it is identical to getRoot().
   */
  @NonNull
  public final RadioGroup cleaningPresetsGroup;

  @NonNull
  public final CustomRadioButton cleaningPresetsQuiet;

  private LayoutInlineCleaningPresetsGroupBinding(@NonNull RadioGroup rootView,
      @NonNull CustomRadioButton cleaningPresetsCustom,
      @NonNull CustomRadioButton cleaningPresetsDetail, @NonNull RadioGroup cleaningPresetsGroup,
      @NonNull CustomRadioButton cleaningPresetsQuiet) {
    this.rootView = rootView;
    this.cleaningPresetsCustom = cleaningPresetsCustom;
    this.cleaningPresetsDetail = cleaningPresetsDetail;
    this.cleaningPresetsGroup = cleaningPresetsGroup;
    this.cleaningPresetsQuiet = cleaningPresetsQuiet;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInlineCleaningPresetsGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInlineCleaningPresetsGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens below when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_inline_cleaning_presets_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInlineCleaningPresetsGroupBinding bind(@NonNull View rootView) {
    int id;
    // Only the three buttons are searched for, in this order. The first missing one is reported by
    // name, e.g. com.ixvetix.home:id/cleaningPresetsQuiet.
    missingId: {
      id = R.id.cleaningPresetsCustom;
      CustomRadioButton cleaningPresetsCustom = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPresetsCustom == null) {
        break missingId;
      }

      id = R.id.cleaningPresetsDetail;
      CustomRadioButton cleaningPresetsDetail = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPresetsDetail == null) {
        break missingId;
      }

      // The cast sits between the detail and quiet lookups. A wrong root type is reported only if
      // custom and detail were found, and before quiet is checked.
      RadioGroup cleaningPresetsGroup = (RadioGroup) rootView;

      id = R.id.cleaningPresetsQuiet;
      CustomRadioButton cleaningPresetsQuiet = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPresetsQuiet == null) {
        break missingId;
      }

      // (RadioGroup) rootView and cleaningPresetsGroup are the same instance, passed twice.
      return new LayoutInlineCleaningPresetsGroupBinding((RadioGroup) rootView,
          cleaningPresetsCustom, cleaningPresetsDetail, cleaningPresetsGroup, cleaningPresetsQuiet);
    }
    // Runs only after a break. id names the first missing button, which getResourceName converts
    // to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
