/*
 * Binds a RelativeLayout-rooted Wi-Fi details screen of twelve SelectableRowComponent rows plus an
 * included toolbar, which is exposed through its own LayoutToolbarBinding. inflate builds the tree
 * and calls bind, and bind walks the thirteen ids in a fixed order, stopping at the first one
 * absent from the root. Only when every lookup succeeds are all views passed to the private
 * constructor, and the root is then reached through getRoot.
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

public final class ActivityDetailedWifiSettingsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same view that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SelectableRowComponent bssid;

  @NonNull
  public final SelectableRowComponent connectivityStatus;

  @NonNull
  public final SelectableRowComponent dhcp;

  @NonNull
  public final SelectableRowComponent dns;

  /**
   * Holds a nested binding rather than a View, so the toolbar's children are reached through that
   * object.
   */
  @NonNull
  public final LayoutToolbarBinding headerInclude;

  @NonNull
  public final SelectableRowComponent ipAddress;

  @NonNull
  public final SelectableRowComponent macAddress;

  @NonNull
  public final SelectableRowComponent networkName;

  @NonNull
  public final SelectableRowComponent router;

  @NonNull
  public final SelectableRowComponent securityType;

  @NonNull
  public final SelectableRowComponent signalStrength;

  @NonNull
  public final SelectableRowComponent signalToNoiseRatio;

  @NonNull
  public final SelectableRowComponent subnetMask;

  /**
   * Takes the views by position in the same alphabetical order as the fields; most parameters
   * share one type, so swapping two arguments would still compile but bind the wrong rows.
   */
  private ActivityDetailedWifiSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull SelectableRowComponent bssid, @NonNull SelectableRowComponent connectivityStatus,
      @NonNull SelectableRowComponent dhcp, @NonNull SelectableRowComponent dns,
      @NonNull LayoutToolbarBinding headerInclude, @NonNull SelectableRowComponent ipAddress,
      @NonNull SelectableRowComponent macAddress, @NonNull SelectableRowComponent networkName,
      @NonNull SelectableRowComponent router, @NonNull SelectableRowComponent securityType,
      @NonNull SelectableRowComponent signalStrength,
      @NonNull SelectableRowComponent signalToNoiseRatio,
      @NonNull SelectableRowComponent subnetMask) {
    this.rootView = rootView;
    this.bssid = bssid;
    this.connectivityStatus = connectivityStatus;
    this.dhcp = dhcp;
    this.dns = dns;
    this.headerInclude = headerInclude;
    this.ipAddress = ipAddress;
    this.macAddress = macAddress;
    this.networkName = networkName;
    this.router = router;
    this.securityType = securityType;
    this.signalStrength = signalStrength;
    this.signalToNoiseRatio = signalToNoiseRatio;
    this.subnetMask = subnetMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailedWifiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailedWifiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches, so it returns the layout root
    // that bind expects; attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detailed_wifi_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailedWifiSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order, and id always holds the one being looked up, so a missing view
      // is reported by its own name, for example "Missing required view with ID:
      // com.ixvetix.home:id/bssid".
      id = R.id.bssid;
      SelectableRowComponent bssid = ViewBindings.findChildViewById(rootView, id);
      if (bssid == null) {
        break missingId;
      }

      id = R.id.connectivityStatus;
      SelectableRowComponent connectivityStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectivityStatus == null) {
        break missingId;
      }

      id = R.id.dhcp;
      SelectableRowComponent dhcp = ViewBindings.findChildViewById(rootView, id);
      if (dhcp == null) {
        break missingId;
      }

      id = R.id.dns;
      SelectableRowComponent dns = ViewBindings.findChildViewById(rootView, id);
      if (dns == null) {
        break missingId;
      }

      id = R.id.headerInclude;
      // Looked up as a plain View and then handed to LayoutToolbarBinding.bind, so this binding
      // keeps the nested binding instead of the view itself.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything thrown by LayoutToolbarBinding.bind
      // surfaces ahead of a missing ipAddress or any later row.
      LayoutToolbarBinding binding_headerInclude = LayoutToolbarBinding.bind(headerInclude);

      id = R.id.ipAddress;
      SelectableRowComponent ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.macAddress;
      SelectableRowComponent macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.networkName;
      SelectableRowComponent networkName = ViewBindings.findChildViewById(rootView, id);
      if (networkName == null) {
        break missingId;
      }

      id = R.id.router;
      SelectableRowComponent router = ViewBindings.findChildViewById(rootView, id);
      if (router == null) {
        break missingId;
      }

      id = R.id.securityType;
      SelectableRowComponent securityType = ViewBindings.findChildViewById(rootView, id);
      if (securityType == null) {
        break missingId;
      }

      id = R.id.signalStrength;
      SelectableRowComponent signalStrength = ViewBindings.findChildViewById(rootView, id);
      if (signalStrength == null) {
        break missingId;
      }

      id = R.id.signalToNoiseRatio;
      SelectableRowComponent signalToNoiseRatio = ViewBindings.findChildViewById(rootView, id);
      if (signalToNoiseRatio == null) {
        break missingId;
      }

      id = R.id.subnetMask;
      SelectableRowComponent subnetMask = ViewBindings.findChildViewById(rootView, id);
      if (subnetMask == null) {
        break missingId;
      }

      // The root plus thirteen resolved entries reach the constructor; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityDetailedWifiSettingsBinding((RelativeLayout) rootView, bssid,
          connectivityStatus, dhcp, dns, binding_headerInclude, ipAddress, macAddress, networkName,
          router, securityType, signalStrength, signalToNoiseRatio, subnetMask);
    }
    // id was last set by the failed lookup, for example R.id.dns when bssid, connectivityStatus
    // and dhcp were found but dns was not, so the message names dns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
