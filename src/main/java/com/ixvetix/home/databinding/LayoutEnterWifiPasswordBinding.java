/*
 * Binds the Wi-Fi password entry layout, whose root is a LinearLayout, to typed references to its
 * two text inputs, its checkbox and its text views. The inflate methods build the view tree and
 * pass its root to bind. bind finds each id in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class LayoutEnterWifiPasswordBinding implements ViewBinding {
  /**
   * The root bind was given, returned by getRoot and never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView advancedOptions;

  @NonNull
  public final CustomTextView invalidPasswordMessage;

  @NonNull
  public final CustomTextView networkNameText;

  @NonNull
  public final CustomTextView networkPasswordText;

  @NonNull
  public final CheckBox noPasswordRequired;

  @NonNull
  public final CustomEditTextView passwordInput;

  @NonNull
  public final CustomEditTextView ssidInput;

  /**
   * Private; bind calls it only after all lookups succeeded, so every stored view is non-null.
   */
  private LayoutEnterWifiPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView advancedOptions, @NonNull CustomTextView invalidPasswordMessage,
      @NonNull CustomTextView networkNameText, @NonNull CustomTextView networkPasswordText,
      @NonNull CheckBox noPasswordRequired, @NonNull CustomEditTextView passwordInput,
      @NonNull CustomEditTextView ssidInput) {
    this.rootView = rootView;
    this.advancedOptions = advancedOptions;
    this.invalidPasswordMessage = invalidPasswordMessage;
    this.networkNameText = networkNameText;
    this.networkPasswordText = networkPasswordText;
    this.noPasswordRequired = noPasswordRequired;
    this.passwordInput = passwordInput;
    this.ssidInput = ssidInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a hierarchy before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params, but attachment stays false so that inflate returns the
    // layout's root for bind rather than the parent.
    View root = inflater.inflate(R.layout.layout_enter_wifi_password, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterWifiPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.advancedOptions;
      CustomTextView advancedOptions = ViewBindings.findChildViewById(rootView, id);
      if (advancedOptions == null) {
        break missingId;
      }

      id = R.id.invalidPasswordMessage;
      CustomTextView invalidPasswordMessage = ViewBindings.findChildViewById(rootView, id);
      if (invalidPasswordMessage == null) {
        break missingId;
      }

      id = R.id.networkNameText;
      CustomTextView networkNameText = ViewBindings.findChildViewById(rootView, id);
      if (networkNameText == null) {
        break missingId;
      }

      id = R.id.networkPasswordText;
      CustomTextView networkPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (networkPasswordText == null) {
        break missingId;
      }

      id = R.id.noPasswordRequired;
      // A view under this id that is not a CheckBox fails with ClassCastException at this
      // assignment instead of breaking out.
      CheckBox noPasswordRequired = ViewBindings.findChildViewById(rootView, id);
      if (noPasswordRequired == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      CustomEditTextView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.ssidInput;
      CustomEditTextView ssidInput = ViewBindings.findChildViewById(rootView, id);
      if (ssidInput == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutEnterWifiPasswordBinding((LinearLayout) rootView, advancedOptions,
          invalidPasswordMessage, networkNameText, networkPasswordText, noPasswordRequired,
          passwordInput, ssidInput);
    }
    // Reached only after a break; id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
