/*
 * Binds a LinearLayout-rooted prompt made of a clear ImageButton, a no-emoji text field and a
 * prompt text view to typed fields. inflate creates the tree and defers to bind, which resolves
 * the three ids in order and returns the binding only if each one is present under the root.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomEditTextNoEmoji;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class ActivityDuplicateRegionNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton clearTextButton;

  @NonNull
  public final CustomEditTextNoEmoji enterRegionNameField;

  @NonNull
  public final CustomTextView promptText;

  /**
   * Private, so instances come only from bind, which calls it only after every view has been found
   * non-null.
   */
  private ActivityDuplicateRegionNameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton clearTextButton,
      @NonNull CustomEditTextNoEmoji enterRegionNameField, @NonNull CustomTextView promptText) {
    this.rootView = rootView;
    this.clearTextButton = clearTextButton;
    this.enterRegionNameField = enterRegionNameField;
    this.promptText = promptText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuplicateRegionNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuplicateRegionNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so inflate returns the layout root rather than parent; attaching
    // is an explicit addView that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_duplicate_region_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuplicateRegionNameBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The first lookup that returns null ends the block. id then still names that view, giving
      // "com.ixvetix.home:id/clearTextButton" in the exception message here.
      id = R.id.clearTextButton;
      ImageButton clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }

      // Reached only after clearTextButton was found, so a message naming enterRegionNameField
      // means the button exists.
      id = R.id.enterRegionNameField;
      CustomEditTextNoEmoji enterRegionNameField = ViewBindings.findChildViewById(rootView, id);
      if (enterRegionNameField == null) {
        break missingId;
      }

      id = R.id.promptText;
      CustomTextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a LinearLayout.
      return new ActivityDuplicateRegionNameBinding((LinearLayout) rootView, clearTextButton,
          enterRegionNameField, promptText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
