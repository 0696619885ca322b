/*
 * Binds the layout_actionsheet_dialogfragment layout, a ConstraintLayout with title text, body
 * text and a LinearLayout for buttons, resolving those three children once into final fields.
 */
package com.ixvetix.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.view.CustomTextView;

public final class LayoutActionsheetDialogfragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView bodyText;

  /**
   * Holds the button row as a LinearLayout; this class only finds it and adds no buttons itself.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final CustomTextView titleText;

  private LayoutActionsheetDialogfragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView bodyText, @NonNull LinearLayout buttonLayout,
      @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionsheetDialogfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionsheetDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, and parent only
    // supplies layout params. addView below attaches the root when requested, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.layout_actionsheet_dialogfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionsheetDialogfragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Checks bodyText, then buttonLayout, then titleText. The first null result breaks out with id
    // set to that view; for example, a layout lacking buttonLayout reports its id even if
    // titleText is also missing.
    missingId: {
      id = R.id.bodyText;
      CustomTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutActionsheetDialogfragmentBinding((ConstraintLayout) rootView, bodyText,
          buttonLayout, titleText);
    }
    // Resolves the failed id to its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
