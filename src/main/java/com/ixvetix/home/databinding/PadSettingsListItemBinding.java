/*
 * Binds the pad_settings_list_item layout, a TableLayout holding a header text, three pad
 * ImageButtons and a pad-type ImageView. The inflate overloads inflate the layout and pass it to
 * bind. bind resolves the five children in a fixed order and stops at the first one absent. The
 * constructor stores them unchanged, so every public field is non-null once an instance exists.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class PadSettingsListItemBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final CustomTextView cleaningPresetsHeaderText;

  /**
   * padButton1 through padButton3 each have their own resource ID and are looked up one by one;
   * the binding keeps them as separate fields, not as a collection.
   */
  @NonNull
  public final ImageButton padButton1;

  @NonNull
  public final ImageButton padButton2;

  @NonNull
  public final ImageButton padButton3;

  @NonNull
  public final ImageView padTypeIcon;

  private PadSettingsListItemBinding(@NonNull TableLayout rootView,
      @NonNull CustomTextView cleaningPresetsHeaderText, @NonNull ImageButton padButton1,
      @NonNull ImageButton padButton2, @NonNull ImageButton padButton3,
      @NonNull ImageView padTypeIcon) {
    this.rootView = rootView;
    this.cleaningPresetsHeaderText = cleaningPresetsHeaderText;
    this.padButton1 = padButton1;
    this.padButton2 = padButton2;
    this.padButton3 = padButton3;
    this.padTypeIcon = padTypeIcon;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadSettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the TableLayout root; the root joins the parent only
    // through the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.pad_settings_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadSettingsListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order matters only for reporting. If both padButton2 and padTypeIcon are absent, id
    // is R.id.padButton2 at the break, so only that name appears in the message.
    missingId: {
      id = R.id.cleaningPresetsHeaderText;
      CustomTextView cleaningPresetsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (cleaningPresetsHeaderText == null) {
        break missingId;
      }

      id = R.id.padButton1;
      ImageButton padButton1 = ViewBindings.findChildViewById(rootView, id);
      if (padButton1 == null) {
        break missingId;
      }

      id = R.id.padButton2;
      ImageButton padButton2 = ViewBindings.findChildViewById(rootView, id);
      if (padButton2 == null) {
        break missingId;
      }

      id = R.id.padButton3;
      ImageButton padButton3 = ViewBindings.findChildViewById(rootView, id);
      if (padButton3 == null) {
        break missingId;
      }

      id = R.id.padTypeIcon;
      ImageView padTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (padTypeIcon == null) {
        break missingId;
      }

      // The root is cast to TableLayout only after all five lookups succeed, so a missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new PadSettingsListItemBinding((TableLayout) rootView, cleaningPresetsHeaderText,
          padButton1, padButton2, padButton3, padTypeIcon);
    }
    // getResourceName returns the fully qualified package:type/entry form, which concat appends to
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
