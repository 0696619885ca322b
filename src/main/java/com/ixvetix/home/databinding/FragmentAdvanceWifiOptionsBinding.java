/*
 * Binds the fragment_advance_wifi_options layout, a RelativeLayout root, to a holder exposing a
 * container, three selectable rows, a save button, a header text and five nested row bindings of
 * one shared type. inflate produces the view and passes it to bind, which resolves the eleven
 * children one at a time. The five static rows are found as plain views and each is wrapped
 * through TableRowIpAddressBinding.bind. The holder is constructed only after every lookup and
 * nested bind have completed.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class FragmentAdvanceWifiOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout advancedOptionsContainer;

  @NonNull
  public final SelectableRowComponent ipSettingDhcp;

  @NonNull
  public final SelectableRowComponent ipSettingStatic;

  @NonNull
  public final ButtonComponent saveButton;

  @NonNull
  public final SelectableRowComponent showMacAddrFilter;

  /**
   * Five fields share the TableRowIpAddressBinding type, each built from a different included view
   * found under its own id.
   */
  @NonNull
  public final TableRowIpAddressBinding staticDns1;

  @NonNull
  public final TableRowIpAddressBinding staticDns2;

  @NonNull
  public final TableRowIpAddressBinding staticGateway;

  @NonNull
  public final TableRowIpAddressBinding staticIp;

  @NonNull
  public final TableRowIpAddressBinding staticMask;

  @NonNull
  public final CustomTextView staticSettingsHeader;

  private FragmentAdvanceWifiOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout advancedOptionsContainer,
      @NonNull SelectableRowComponent ipSettingDhcp,
      @NonNull SelectableRowComponent ipSettingStatic, @NonNull ButtonComponent saveButton,
      @NonNull SelectableRowComponent showMacAddrFilter,
      @NonNull TableRowIpAddressBinding staticDns1,
      @NonNull TableRowIpAddressBinding staticDns2,
      @NonNull TableRowIpAddressBinding staticGateway,
      @NonNull TableRowIpAddressBinding staticIp, @NonNull TableRowIpAddressBinding staticMask,
      @NonNull CustomTextView staticSettingsHeader) {
    this.rootView = rootView;
    this.advancedOptionsContainer = advancedOptionsContainer;
    this.ipSettingDhcp = ipSettingDhcp;
    this.ipSettingStatic = ipSettingStatic;
    this.saveButton = saveButton;
    this.showMacAddrFilter = showMacAddrFilter;
    this.staticDns1 = staticDns1;
    this.staticDns2 = staticDns2;
    this.staticGateway = staticGateway;
    this.staticIp = staticIp;
    this.staticMask = staticMask;
    this.staticSettingsHeader = staticSettingsHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvanceWifiOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvanceWifiOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from that
    // parent; a true attachToParent then adds it, and needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_advance_wifi_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvanceWifiOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The eleven lookups run top to bottom, and the first failure ends the search; with
      // staticGateway missing, for instance, the two DNS rows have already been wrapped, staticIp,
      // staticMask and the header are never searched, and the message names R.id.staticGateway.
      id = R.id.advancedOptionsContainer;
      LinearLayout advancedOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (advancedOptionsContainer == null) {
        break missingId;
      }

      id = R.id.ipSettingDhcp;
      SelectableRowComponent ipSettingDhcp = ViewBindings.findChildViewById(rootView, id);
      if (ipSettingDhcp == null) {
        break missingId;
      }

      id = R.id.ipSettingStatic;
      SelectableRowComponent ipSettingStatic = ViewBindings.findChildViewById(rootView, id);
      if (ipSettingStatic == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ButtonComponent saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.showMacAddrFilter;
      SelectableRowComponent showMacAddrFilter = ViewBindings.findChildViewById(rootView, id);
      if (showMacAddrFilter == null) {
        break missingId;
      }

      id = R.id.staticDns1;
      // Typed as View because only the wrapping binding, not the raw row, is stored.
      View staticDns1 = ViewBindings.findChildViewById(rootView, id);
      if (staticDns1 == null) {
        break missingId;
      }
      // The nested bind runs before later ids are searched, so an exception it throws leaves this
      // method before the missing-id path and before later views are looked up.
      TableRowIpAddressBinding binding_staticDns1 = TableRowIpAddressBinding.bind(staticDns1);

      id = R.id.staticDns2;
      View staticDns2 = ViewBindings.findChildViewById(rootView, id);
      if (staticDns2 == null) {
        break missingId;
      }
      TableRowIpAddressBinding binding_staticDns2 = TableRowIpAddressBinding.bind(staticDns2);

      id = R.id.staticGateway;
      View staticGateway = ViewBindings.findChildViewById(rootView, id);
      if (staticGateway == null) {
        break missingId;
      }
      TableRowIpAddressBinding binding_staticGateway = TableRowIpAddressBinding.bind(staticGateway);

      id = R.id.staticIp;
      View staticIp = ViewBindings.findChildViewById(rootView, id);
      if (staticIp == null) {
        break missingId;
      }
      TableRowIpAddressBinding binding_staticIp = TableRowIpAddressBinding.bind(staticIp);

      id = R.id.staticMask;
      View staticMask = ViewBindings.findChildViewById(rootView, id);
      if (staticMask == null) {
        break missingId;
      }
      TableRowIpAddressBinding binding_staticMask = TableRowIpAddressBinding.bind(staticMask);

      id = R.id.staticSettingsHeader;
      CustomTextView staticSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (staticSettingsHeader == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since five adjacent parameters
      // share one type and a swap among them would still compile.
      return new FragmentAdvanceWifiOptionsBinding((RelativeLayout) rootView,
          advancedOptionsContainer, ipSettingDhcp, ipSettingStatic, saveButton, showMacAddrFilter,
          binding_staticDns1, binding_staticDns2, binding_staticGateway, binding_staticIp,
          binding_staticMask, staticSettingsHeader);
    }
    // Reached only by a break; id then holds whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
