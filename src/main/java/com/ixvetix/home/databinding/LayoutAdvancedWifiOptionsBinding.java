/*
 * Binds the layout_advanced_wifi_options screen. Its ConstraintLayout root holds header texts,
 * DHCP, static and MAC-filter selectable rows, a scroll view, a button, a header bar and five
 * IP-address rows. inflate produces the view tree and passes it to bind, which resolves every
 * required child by id in a fixed order and stops at the first one that is missing. Each of the
 * five IP-address rows is found as a plain View and then wrapped in its own
 * TableRowIpAddressBinding. Callers reach the inner views of a row through that nested binding.
 */
package com.ixvetix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CommonHeaderBar;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.R;

public final class LayoutAdvancedWifiOptionsBinding implements ViewBinding {
  /**
   * getRoot() returns this private field. It refers to the same ConstraintLayout as the public
   * rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout advancedOptionsContainer;

  @NonNull
  public final CustomTextView header;

  @NonNull
  public final SelectableRowComponent ipSettingDhcp;

  @NonNull
  public final CustomTextView ipSettingHeader;

  @NonNull
  public final SelectableRowComponent ipSettingStatic;

  @NonNull
  public final ScrollView listView;

  /**
   * bind sets this field from the root itself, not from an id lookup, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SelectableRowComponent showMacAddrFilter;

  @NonNull
  public final ButtonComponent solidButton;

  /**
   * A nested binding for one row. The five TableRowIpAddressBinding fields each wrap a different
   * view, found under the ids staticDns1, staticDns2, staticGateway, staticIp and staticMask.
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

  @NonNull
  public final CommonHeaderBar titleBar;

  private LayoutAdvancedWifiOptionsBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout advancedOptionsContainer, @NonNull CustomTextView header,
      @NonNull SelectableRowComponent ipSettingDhcp, @NonNull CustomTextView ipSettingHeader,
      @NonNull SelectableRowComponent ipSettingStatic, @NonNull ScrollView listView,
      @NonNull ConstraintLayout rootView, @NonNull SelectableRowComponent showMacAddrFilter,
      @NonNull ButtonComponent solidButton, @NonNull TableRowIpAddressBinding staticDns1,
      @NonNull TableRowIpAddressBinding staticDns2, @NonNull TableRowIpAddressBinding staticGateway,
      @NonNull TableRowIpAddressBinding staticIp, @NonNull TableRowIpAddressBinding staticMask,
      @NonNull CustomTextView staticSettingsHeader, @NonNull CommonHeaderBar titleBar) {
    this.root = root;
    this.advancedOptionsContainer = advancedOptionsContainer;
    this.header = header;
    this.ipSettingDhcp = ipSettingDhcp;
    this.ipSettingHeader = ipSettingHeader;
    this.ipSettingStatic = ipSettingStatic;
    this.listView = listView;
    this.rootView = rootView;
    this.showMacAddrFilter = showMacAddrFilter;
    this.solidButton = solidButton;
    this.staticDns1 = staticDns1;
    this.staticDns2 = staticDns2;
    this.staticGateway = staticGateway;
    this.staticIp = staticIp;
    this.staticMask = staticMask;
    this.staticSettingsHeader = staticSettingsHeader;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAdvancedWifiOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdvancedWifiOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, parent must be non-null for
    // addView to succeed.
    View root = inflater.inflate(R.layout.layout_advanced_wifi_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdvancedWifiOptionsBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. A break therefore leaves it naming the
    // view that was not found, and the message is built from it after the block.
    int id;
    missingId: {
      id = R.id.advancedOptionsContainer;
      LinearLayout advancedOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (advancedOptionsContainer == null) {
        break missingId;
      }

      id = R.id.header;
      CustomTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ipSettingDhcp;
      SelectableRowComponent ipSettingDhcp = ViewBindings.findChildViewById(rootView, id);
      if (ipSettingDhcp == null) {
        break missingId;
      }

      id = R.id.ipSettingHeader;
      CustomTextView ipSettingHeader = ViewBindings.findChildViewById(rootView, id);
      if (ipSettingHeader == null) {
        break missingId;
      }

      id = R.id.ipSettingStatic;
      SelectableRowComponent ipSettingStatic = ViewBindings.findChildViewById(rootView, id);
      if (ipSettingStatic == null) {
        break missingId;
      }

      id = R.id.listView;
      ScrollView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast runs partway through the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only if the first six lookups have already succeeded.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.showMacAddrFilter;
      SelectableRowComponent showMacAddrFilter = ViewBindings.findChildViewById(rootView, id);
      if (showMacAddrFilter == null) {
        break missingId;
      }

      id = R.id.solidButton;
      ButtonComponent solidButton = ViewBindings.findChildViewById(rootView, id);
      if (solidButton == null) {
        break missingId;
      }

      id = R.id.staticDns1;
      // The view is found as a plain View because the field holds a nested binding rather than a
      // widget.
      View staticDns1 = ViewBindings.findChildViewById(rootView, id);
      if (staticDns1 == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. Any exception it throws is not caught here,
      // and it surfaces ahead of a missing staticDns2 or titleBar.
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

      id = R.id.titleBar;
      CommonHeaderBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and the root is passed twice: once as root and
      // once as rootView_. Several arguments share a type, such as the CustomTextViews and the
      // TableRowIpAddressBindings, so swapping two of them would still compile but would fill the
      // wrong fields.
      return new LayoutAdvancedWifiOptionsBinding((ConstraintLayout) rootView,
          advancedOptionsContainer, header, ipSettingDhcp, ipSettingHeader, ipSettingStatic,
          listView, rootView_, showMacAddrFilter, solidButton, binding_staticDns1, binding_staticDns2,
          binding_staticGateway, binding_staticIp, binding_staticMask, staticSettingsHeader, titleBar);
    }
    // Example: if every view is present except staticMask, the twelve lookups before it pass and
    // id is R.id.staticMask at the break. The NullPointerException message then ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
