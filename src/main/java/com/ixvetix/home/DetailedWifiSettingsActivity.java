/*
 * Shows a read-only detail screen of one asset's Wi-Fi and network settings, keyed by the ASSET_ID
 * intent extra. onCreate looks up the asset's AssetNetworkUIService from RegistryService, binds
 * twelve SelectableRowComponent rows and fills most of them once from the service's current
 * snapshot. Only the signal strength and signal-to-noise rows are filled later, by the data
 * callback that onStart registers and onStop removes, so they update only while the activity is
 * started. Each helper reads a fresh getServiceData() snapshot and puts an empty string or a
 * fallback in place of absent data.
 */
package com.ixvetix.home;

import android.os.Bundle;
import android.view.MenuItem;

import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.AssetNetworkSettingsEvent;
import com.ixvetix.core.AssetNetworkStatusEvent;
import com.ixvetix.core.AssetNetworkUIService;
import com.ixvetix.core.AssetNetworkUIServiceData;
import com.ixvetix.core.AssetNetworkUIServiceDataCallback;
import com.ixvetix.core.AssetNetworkUIServiceState;
import com.ixvetix.core.AssetWifiSignalStrengthEvent;
import com.ixvetix.core.NetworkAddress;
import com.ixvetix.core.NetworkAddressEvent;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.WifiConfigEvent;
import com.ixvetix.core.WifiSecurityType;
import com.ixvetix.home.util.IRUtils;

/**
 * Subclass of {@link BaseToolbarFragmentActivity} that shows Wifi setting information
 * from the {@link AssetNetworkSettingsEvent}
 * @deprecated
 */
@Deprecated
public class DetailedWifiSettingsActivity extends BaseToolbarFragmentActivity {

    private static final String LOG_TAG = LogUtils.generateLogTagName("DetailedWifiSettingsActivity");

    /**
     * Asset whose network data is shown; read once from the intent in onCreate and used only to
     * look up the service.
     */
    private String mAssetId;
    /**
     * Per-asset service from RegistryService; every helper reads its getServiceData() snapshot,
     * and the lifecycle methods register and unregister the callback on it.
     */
    private AssetNetworkUIService mNetworkUIService;

    private SelectableRowComponent mNetworkName;
    /**
     * initViews does not set the two signal rows; they keep their layout text until a
     * SignalStrength change arrives through the callback.
     */
    private SelectableRowComponent mSignalStrengthRow;
    private SelectableRowComponent mSignalToNoiseRatioRow;
    private SelectableRowComponent mConnectivityStatusRow;
    private SelectableRowComponent mSecurityTypeRow;
    private SelectableRowComponent mIpAddressRow;
    private SelectableRowComponent mSubnetMaskRow;
    private SelectableRowComponent mRouterRow;
    private SelectableRowComponent mDNSRow;
    private SelectableRowComponent mBSSIDRow;
    private SelectableRowComponent mMacAddressRow;
    private SelectableRowComponent mDHCPRow;

    /**
     * Lifecycle method. Initializes the toolbar, binds the views and fills them with the network data
     * @param savedInstanceState the saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_wifi_settings);

        // Stops setup when isAssetDataMissing reports missing data, leaving the service and rows
        // unassigned.
        if (isAssetDataMissing()) return;
        mAssetId = getIntent().getStringExtra("ASSET_ID");
        // The service is fetched by asset id, so the rows show data for the asset named in the
        // extra.
        mNetworkUIService = RegistryService.getInstance().getNetworkUIService(mAssetId);

        setToolbarTitle(R.string.title_activity_intro_setup_extended, null);
        setToolbarHomeAsUpNavigation(true, R.drawable.ic_arrow_back);
        setToolbarShowBackNavigation(true);

        // Views must be bound before initViews writes text into them.
        bindViews();
        initViews();
    }

    private void bindViews() {
        mNetworkName = (SelectableRowComponent) findViewById(R.id.networkName);
        mSignalStrengthRow = (SelectableRowComponent) findViewById(R.id.signalStrength);
        mSignalToNoiseRatioRow = (SelectableRowComponent) findViewById(R.id.signalToNoiseRatio);
        mConnectivityStatusRow = (SelectableRowComponent) findViewById(R.id.connectivityStatus);
        mSecurityTypeRow = (SelectableRowComponent) findViewById(R.id.securityType);
        mIpAddressRow = (SelectableRowComponent) findViewById(R.id.ipAddress);
        mSubnetMaskRow = (SelectableRowComponent) findViewById(R.id.subnetMask);
        mRouterRow = (SelectableRowComponent) findViewById(R.id.router);
        mDNSRow = (SelectableRowComponent) findViewById(R.id.dns);
        mBSSIDRow = (SelectableRowComponent) findViewById(R.id.bssid);
        mMacAddressRow = (SelectableRowComponent) findViewById(R.id.macAddress);
        mDHCPRow = (SelectableRowComponent) findViewById(R.id.dhcp);
    }

    /**
     * Called whenever an item in our options menu is selected.
     *
     * @param item The menu item that was selected.
     *
     * @return True if the menu item click event was consumed
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is turned into a back press; the
        // item is still passed to the superclass, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        // Each section checks its own event for null, so a missing part leaves only its rows
        // untouched while the rest are filled.
        WifiConfigEvent wifiConfigEvent = mNetworkUIService.getServiceData().getWifiConfiguration();
        if (wifiConfigEvent != null) {
            mNetworkName.setLongBodyText(wifiConfigEvent.ssid());
        }

        AssetNetworkSettingsEvent networkSettings = mNetworkUIService.getServiceData().getNetworkSettings();
        if (networkSettings != null) {
            mSubnetMaskRow.setLongBodyText(NetworkAddress.IPv4NumericToDottedDecimal(networkSettings.subnetMask()));
            mRouterRow.setLongBodyText(NetworkAddress.IPv4NumericToDottedDecimal(networkSettings.gateway()));
            // The BSSID arrives as an int array and is shown as a hex string through IRUtils.
            mBSSIDRow.setLongBodyText(IRUtils.convertIntArrayToHexString(networkSettings.bssid()));
            // The DHCP flag is shown as the localized yes or no string.
            mDHCPRow.setLongBodyText(getString(networkSettings.isDhcpEnabled() ? R.string.yes : R.string.no));
        }

        NetworkAddressEvent networkAddressEvent = mNetworkUIService.getServiceData().getNetworkAddress();
        if (networkAddressEvent != null) {
            mIpAddressRow.setLongBodyText(networkAddressEvent.networkAddress().host());
        }

        // These helpers handle their own null cases and return an empty string or a fallback, so
        // they run unconditionally.
        mConnectivityStatusRow.setLongBodyText(getCloudConnectionState());
        mSecurityTypeRow.setLongBodyText(getSecurityType());
        mDNSRow.setLongBodyText(getDNSValue());
        mMacAddressRow.setLongBodyText(getMacAddress());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop ties the subscription to the started
        // lifetime, so this subscription sends no callbacks to a stopped activity.
        mNetworkUIService.registerUISubscriber(mNetworkUIServiceCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mNetworkUIService.unregisterSubscriber(mNetworkUIServiceCallback);
    }

    /**
     * Maps the cloud state of the latest network status to a localized label. It returns an empty
     * string when there is no status event, and any state not listed falls through to the network
     * error label.
     */
    private String getCloudConnectionState() {
        String result;
        AssetNetworkStatusEvent statusEvent = mNetworkUIService.getServiceData().getNetworkStatus();
        if (statusEvent != null) {
            switch (statusEvent.cloudState()) {
                case Off:
                    result = getString(R.string.cloud_server_off);
                    break;
                case On:
                    result = getString(R.string.cloud_server_on);
                    break;
                case ServerError:
                    result = getString(R.string.cloud_server_error);
                    break;
                case ServerDown:
                    result = getString(R.string.cloud_server_down);
                    break;
                case NtpError:
                    result = getString(R.string.cloud_server_ntp_error);
                    break;
                case ServiceDiscoveryError:
                    result = getString(R.string.cloud_server_sdisc_error);
                    break;
                case RegistrationFailedError:
                    result = getString(R.string.cloud_server_reg_error);
                    break;
                case CloudStateUnknown:
                    result = getString(R.string.cloud_server_status_unknown);
                    break;
                case CloudStateUnconfigured:
                    result = getString(R.string.cloud_server_status_unconfigured);
                    break;
                case CloudStateWaitForNtp:
                    result = getString(R.string.cloud_server_status_wait_ntp);
                    break;
                case CloudStateServiceDiscovery:
                    result = getString(R.string.cloud_server_status_svc_disc);
                    break;
                case CloudStateRegistration:
                    result = getString(R.string.cloud_server_status_registration);
                    break;
                case CloudStateConnecting:
                    result = getString(R.string.cloud_server_status_connecting);
                    break;
                case CloudStateConnected:
                    result = getString(R.string.cloud_server_status_connected);
                    break;
                default:
                    result = getString(R.string.cloud_server_net_error);
                    break;
            }
        } else {
            result = "";
        }
        return result;
    }

    private String getDNSValue() {
        AssetNetworkSettingsEvent settings = mNetworkUIService.getServiceData().getNetworkSettings();
        // Joins both DNS servers, each converted from numeric form to dotted decimal, as
        // "primary/secondary"; with no settings the row gets an empty string.
        return settings == null ? "" : String.format("%s/%s",
                NetworkAddress.IPv4NumericToDottedDecimal(settings.dns1()),
                NetworkAddress.IPv4NumericToDottedDecimal(settings.dns2()));
    }

    private String getSecurityType() {
        AssetNetworkSettingsEvent networkSettings = mNetworkUIService.getServiceData().getNetworkSettings();
        // Without settings the WildCard constant is used, so the row shows that name rather than
        // being empty; the raw enum name, not a localized string, is displayed.
        WifiSecurityType type = networkSettings == null ? WifiSecurityType.WildCard : networkSettings.securityType();
        return type.name();
    }

    private String getMacAddress() {
        // Shows the MAC address only when the asset lists MacAddress among its supported data
        // types and a MAC value exists, otherwise an empty string; the snapshot is re-read for
        // each check.
        return !mNetworkUIService.getServiceData().getSupportedNetworkDataTypes().contains(
                AssetNetworkUIServiceState.MacAddress) || mNetworkUIService.getServiceData().getMacAddress() == null ?
                "" : mNetworkUIService.getServiceData().getMacAddress().macAddress();
    }

    /**
     * Writes both numeric readings as plain decimal strings; a null event leaves the previous
     * texts in place.
     */
    private void onAssetWifiSignalStrengthEvent(AssetWifiSignalStrengthEvent wifiSignalStrengthEvent) {
        if (wifiSignalStrengthEvent != null) {
            mSignalStrengthRow.setLongBodyText(
                    String.valueOf(wifiSignalStrengthEvent.signalStrength()));
            mSignalToNoiseRatioRow.setLongBodyText(
                    String.valueOf(wifiSignalStrengthEvent.signalToNoiseRatio()));
        }
    }

    /**
     * The field initializer builds the callback once per activity instance, so the same object is
     * passed to register and to unregister.
     */
    private AssetNetworkUIServiceDataCallback mNetworkUIServiceCallback =
            new AssetNetworkUIServiceDataCallback() {
                @Override
                public void onAssetNetworkUIServiceDataChanged(AssetNetworkUIServiceData data) {
                    // Walks the states changed in this update; only SignalStrength is acted on and
                    // every other state is ignored, because initViews fills the remaining rows
                    // once.
                    if (data == null) return;
                    for (AssetNetworkUIServiceState state : data.getStateChangelist()) {
                        switch (state) {
                            case SignalStrength:
                                onAssetWifiSignalStrengthEvent(data.getWifiSignalStrength());
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
}
