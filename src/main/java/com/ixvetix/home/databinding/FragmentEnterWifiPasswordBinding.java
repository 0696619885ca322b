/*
 * Binds the Wi-Fi password entry layout to nine typed fields. These include the SSID and password
 * inputs, a no-password CheckBox with its RelativeLayout container, and several CustomTextView
 * messages. inflate loads the layout and passes the root to bind, which looks each view up by id
 * in a fixed order and either builds the binding or throws naming the first missing view. The
 * binding only holds references; it sets no text, listener or state on the views.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

public final class FragmentEnterWifiPasswordBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, and getRoot returns it with that type.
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

  /**
   * The container is looked up as its own required view, separate from the CheckBox, so a layout
   * that lacks either one fails to bind.
   */
  @NonNull
  public final RelativeLayout noPasswordRequiredContainer;

  @NonNull
  public final CustomTextView noWifiNetworkMessage;

  @NonNull
  public final CustomEditTextView passwordInput;

  @NonNull
  public final CustomEditTextView ssidInput;

  private FragmentEnterWifiPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView advancedOptions, @NonNull CustomTextView invalidPasswordMessage,
      @NonNull CustomTextView networkNameText, @NonNull CustomTextView networkPasswordText,
      @NonNull CheckBox noPasswordRequired,
      @NonNull RelativeLayout noPasswordRequiredContainer,
      @NonNull CustomTextView noWifiNetworkMessage, @NonNull CustomEditTextView passwordInput,
      @NonNull CustomEditTextView ssidInput) {
    this.rootView = rootView;
    this.advancedOptions = advancedOptions;
    this.invalidPasswordMessage = invalidPasswordMessage;
    this.networkNameText = networkNameText;
    this.networkPasswordText = networkPasswordText;
    this.noPasswordRequired = noPasswordRequired;
    this.noPasswordRequiredContainer = noPasswordRequiredContainer;
    this.noWifiNetworkMessage = noWifiNetworkMessage;
    this.passwordInput = passwordInput;
    this.ssidInput = ssidInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is non-null; adding happens only below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_enter_wifi_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterWifiPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup, so on a break it names the view that failed. If
      // advancedOptions through noPasswordRequired are found but noPasswordRequiredContainer is
      // not, the message names noPasswordRequiredContainer.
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
      CheckBox noPasswordRequired = ViewBindings.findChildViewById(rootView, id);
      if (noPasswordRequired == null) {
        break missingId;
      }

      id = R.id.noPasswordRequiredContainer;
      RelativeLayout noPasswordRequiredContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPasswordRequiredContainer == null) {
        break missingId;
      }

      id = R.id.noWifiNetworkMessage;
      CustomTextView noWifiNetworkMessage = ViewBindings.findChildViewById(rootView, id);
      if (noWifiNetworkMessage == null) {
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

      // Reached only after all nine lookups succeed; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new FragmentEnterWifiPasswordBinding((LinearLayout) rootView, advancedOptions,
          invalidPasswordMessage, networkNameText, networkPasswordText, noPasswordRequired,
          noPasswordRequiredContainer, noWifiNetworkMessage, passwordInput, ssidInput);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
