/*
 * Edits advanced Wi-Fi options for a setup flow: a MAC address filter switch and a choice between
 * DHCP and static IPv4 settings. init fills five static rows from wifiSettings and selects DHCP or
 * static mode. After that, the chosen mode is recorded only by whether the static inputs are
 * visible. saveButton validates the static fields when shown and builds a new WifiConfig and an
 * AdvancedWifiSettings. It sends the settings to the asset setup service, then hands the config to
 * the listener.
 */
package com.ixvetix.home.fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.AdvancedWifiSettings;
import com.ixvetix.core.AssetSetupUIService;
import com.ixvetix.core.AssetSetupUIServiceCommand;
import com.ixvetix.core.AssetSetupUIServiceData;
import com.ixvetix.core.NetworkAddress;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.base.IRobotBaseLegacyFragment;
import com.ixvetix.home.R;
import com.ixvetix.home.model.WifiConfig;
import com.ixvetix.home.util.IRUtils;
import com.ixvetix.home.view.IPAddressText;

public class AdvancedWifiOptionsFragment
        extends IRobotBaseLegacyFragment {

    SelectableRowComponent showMacAddrFilter;

    SelectableRowComponent ipSettingDhcp;

    SelectableRowComponent ipSettingStatic;

    TextView staticSettingsHeader;

    /**
     * Each static row is a layout whose label and address input are created by IRUtils in init and
     * stored in the private fields beside it.
     */
    RelativeLayout staticIp;
    private IPAddressText staticIpInput;
    private TextView staticIpLabel;
    RelativeLayout staticMask;
    private IPAddressText staticMaskInput;
    private TextView staticMaskLabel;
    RelativeLayout staticGateway;
    private IPAddressText staticGatewayInput;
    private TextView staticGatewayLabel;
    RelativeLayout staticDns1;
    private IPAddressText staticDns1Input;
    private TextView staticDns1Label;
    RelativeLayout staticDns2;
    private IPAddressText staticDns2Input;
    private TextView staticDns2Label;

    /**
     * Source configuration that must be set before init. saveButton copies its SSID, security
     * type, password and manual-SSID flag into the new config.
     */
    WifiConfig wifiSettings;

    /**
     * Initial state of the MAC filter switch; the value sent on save is read from the switch, not
     * from this field.
     */
    boolean macAddressFilterEnabled;

    /**
     * Default listener that does nothing, so saveButton can call it without a null check. A
     * replacement must therefore not be null.
     */
    SetupAdvanceOptionsListener setupSaveListener = new SetupAdvanceOptionsListener() {
        @Override
        public void onSetupSave(WifiConfig wifiConfig, boolean macAddressFilterEnabled) {
            // No-op until a listener is set
        }
    };

    public interface SetupAdvanceOptionsListener {
        void onSetupSave(WifiConfig wifiConfig, boolean macAddressFilterEnabled);
    }

    public void setSetupAdvanceOptionsListener(SetupAdvanceOptionsListener listener) {
        setupSaveListener = listener;
    }

    public void init() {
        // With missing asset data nothing is bound, so the static label and input fields stay
        // unset.
        if (isAssetDataMissing()) {
            return;
        }

        showMacAddrFilter.setHeadingText(getString(R.string.mac_address_filter));
        showMacAddrFilter.setSwitchChecked(macAddressFilterEnabled);
        // The row toggles its own switch on click, flipping the current checked state.
        showMacAddrFilter.setOnClickListener(view -> {
            boolean isChecked = showMacAddrFilter.isSwitchToggleChecked();
            showMacAddrFilter.setSwitchChecked(!isChecked);
        });

        // Set Static Values
        long ipAddress = wifiSettings.getIpAddress();
        // Each row gets a label and an address input built from the stored value. The same three
        // steps repeat for mask, gateway and both DNS servers.
        staticIpLabel = IRUtils.updateTableRowLabel(staticIp, R.string.ip_address);
        staticIpInput = IRUtils.updateTableRowIpAddress(staticIp, getString(R.string.ip_address), ipAddress);
        // Only a positive value counts as a set address. Zero leaves the input as IRUtils prepared
        // it.
        if (ipAddress > 0) {
            staticIpInput.setText(NetworkAddress.IPv4NumericToDottedDecimal(ipAddress));
        }

        long subnetMask = wifiSettings.getSubnetMask();
        staticMaskLabel = IRUtils.updateTableRowLabel(staticMask, R.string.subnet_mask);
        staticMaskInput = IRUtils.updateTableRowIpAddress(staticMask, getString(R.string.subnet_mask), subnetMask);
        if (subnetMask > 0) {
            staticMaskInput.setText(NetworkAddress.IPv4NumericToDottedDecimal(subnetMask));
        }

        long gateway = wifiSettings.getGateway();
        staticGatewayLabel = IRUtils.updateTableRowLabel(staticGateway, R.string.gateway);
        staticGatewayInput = IRUtils.updateTableRowIpAddress(staticGateway, getString(R.string.gateway), gateway);
        if (gateway > 0) {
            staticGatewayInput.setText(NetworkAddress.IPv4NumericToDottedDecimal(gateway));
        }

        long dns1 = wifiSettings.getDns1();
        staticDns1Label = IRUtils.updateTableRowLabel(staticDns1, R.string.dns1);
        staticDns1Input = IRUtils.updateTableRowIpAddress(staticDns1, getString(R.string.dns1), dns1);
        if (dns1 > 0) {
            staticDns1Input.setText(NetworkAddress.IPv4NumericToDottedDecimal(dns1));
        }

        long dns2 = wifiSettings.getDns2();
        staticDns2Label = IRUtils.updateTableRowLabel(staticDns2, R.string.dns2);
        staticDns2Input = IRUtils.updateTableRowIpAddress(staticDns2, getString(R.string.dns2), dns2);
        if (dns2 > 0) {
            staticDns2Input.setText(NetworkAddress.IPv4NumericToDottedDecimal(dns2));
        }
        // Applies the stored mode once; later switching happens through useDhcpSetting and
        // useStaticSetting.
        if (wifiSettings.isDhcp()) {
            useDhcpSetting();
        } else {
            useStaticSetting();
        }
    }

    public void saveButton() {
        // Validate first if static IP is selected.
        if (staticIpInput.getVisibility() == View.VISIBLE) {
            boolean isValidIp = IRUtils.isValidIpV4Address(staticIpInput.getText().toString());
            if (!isValidIp) {
                staticIpInput.requestFocus();
                showInvalidStaticValueAlert(staticIpLabel.getText());
                return;
            }
            boolean isValidMask = IRUtils.isValidIpV4Address(staticMaskInput.getText().toString());
            if (!isValidMask) {
                staticMaskInput.requestFocus();
                showInvalidStaticValueAlert(staticMaskLabel.getText());
                return;
            }
            boolean isValidGateway = IRUtils.isValidIpV4Address(staticGatewayInput.getText().toString());
            if (!isValidGateway) {
                staticGatewayInput.requestFocus();
                showInvalidStaticValueAlert(staticGatewayLabel.getText());
                return;
            }
            boolean isValidDns1 = IRUtils.isValidIpV4Address(staticDns1Input.getText().toString());
            if (!isValidDns1) {
                staticDns1Input.requestFocus();
                showInvalidStaticValueAlert(staticDns1Label.getText());
                return;
            }
            boolean isValidDns2 = IRUtils.isValidIpV4Address(staticDns2Input.getText().toString());
            if (!isValidDns2) {
                staticDns2Input.requestFocus();
                showInvalidStaticValueAlert(staticDns2Label.getText());
                return;
            }
        }

        // Same visibility test as above. This flag drives both the DHCP flag and whether the
        // static numbers are kept.
        boolean ipSettingIsStatic = staticIpInput.getVisibility() == View.VISIBLE;

        // DHCP is stored as the inverse of static mode. In DHCP mode all five addresses become 0,
        // while the SSID, security and password carry over unchanged.
        WifiConfig wificonfig = new WifiConfig(wifiSettings.getSsid(), wifiSettings.getSecurityType(),
                wifiSettings.getPassword(), !ipSettingIsStatic,
                (ipSettingIsStatic) ? ipToInt(staticIpInput) : 0,
                (ipSettingIsStatic) ? ipToInt(staticMaskInput) : 0,
                (ipSettingIsStatic) ? ipToInt(staticGatewayInput) : 0,
                (ipSettingIsStatic) ? ipToInt(staticDns1Input) : 0,
                (ipSettingIsStatic) ? ipToInt(staticDns2Input) : 0, wifiSettings.isManualSsid());

        // Unlike the WifiConfig, this receives the raw input texts in both modes, alongside the
        // switch state and the DHCP flag.
        AdvancedWifiSettings advancedSettings = RegistryService.getInstance()
                .createAdvancedWifiSettings(showMacAddrFilter.isSwitchToggleChecked(), !ipSettingIsStatic,
                        staticIpInput.getText().toString(), staticMaskInput.getText().toString(),
                        staticGatewayInput.getText().toString(), staticDns1Input.getText().toString(),
                        staticDns2Input.getText().toString());

        AssetSetupUIService assetSetupUIService = RegistryService.getInstance().getAssetSetupUIService();
        AssetSetupUIServiceData assetSetupUIServiceData = RegistryService.getInstance()
                .createAssetSetupUIServiceData();
        assetSetupUIServiceData.setAdvancedWifiSettings(advancedSettings);
        // The service update is sent first, then the listener gets the config and the current
        // switch state.
        assetSetupUIService.sendCommand(AssetSetupUIServiceCommand.UpdateServiceData, assetSetupUIServiceData);
        setupSaveListener.onSetupSave(wificonfig, showMacAddrFilter.isSwitchToggleChecked());
    }

    public void useDhcpSetting() {
        // Show selected image
        ipSettingDhcp.setEndImage(ContextCompat.getDrawable(getActivity(), R.drawable.ic_check));
        ipSettingStatic.setEndImage(null);
        enableStaticSettings(false);
    }

    public void useStaticSetting() {
        // Show selected image
        ipSettingDhcp.setEndImage(null);
        ipSettingStatic.setEndImage(ContextCompat.getDrawable(getActivity(), R.drawable.ic_check));
        enableStaticSettings(true);
    }

    /**
     * The message is built from a format string with the invalid field's label as its argument; OK
     * only dismisses.
     */
    private void showInvalidStaticValueAlert(CharSequence title) {
        new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.static_field_required, title))
                .setPositiveButton(R.string.ok, null).show();
    }

    /**
     * Converts the field's dotted text with NetworkAddress into the numeric form WifiConfig takes.
     */
    private long ipToInt(IPAddressText field) {
        return NetworkAddress.IPv4DottedDecimalToNumeric(field.getText().toString());
    }

    public void enableStaticSettings(boolean enabled) {
        // Without attachment there is no context for colors or drawables, so the call does
        // nothing.
        if (!isAdded()) {
            return;
        }

        // Labels stay visible in both modes and only change color; inputs are shown or removed
        // from layout with GONE.
        @ColorInt
        int color = enabled ? ContextCompat.getColor(getContext(), R.color.grey_dark) : ContextCompat.getColor(getContext(), R.color.background_tertiary);
        int visibility = enabled ? View.VISIBLE : View.GONE;

        staticSettingsHeader.setTextColor(color);
        staticIpLabel.setTextColor(color);
        staticMaskLabel.setTextColor(color);
        staticGatewayLabel.setTextColor(color);
        staticDns1Label.setTextColor(color);
        staticDns2Label.setTextColor(color);

        staticIpInput.setVisibility(visibility);
        staticMaskInput.setVisibility(visibility);
        staticGatewayInput.setVisibility(visibility);
        staticDns1Input.setVisibility(visibility);
        staticDns2Input.setVisibility(visibility);
    }

}
