/*
 * Lets the user confirm the Wi-Fi network the phone is on and either enter its password or mark it
 * as open, then hands the resulting WifiConfig to the hosting screen. init fills the views from
 * wifiSettings and the phone's current network, watches the password field and subscribes to
 * WifiStateReceiver. Later network changes come through wifiStateChanged into updateWifi.
 * updateContinueButton alone decides whether continue is enabled, and the password watcher,
 * noPasswordRequired and updateWifi each rerun it.
 */
package com.ixvetix.home.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.platform.base.IRobotBaseLegacyFragment;
import com.ixvetix.core.platform.network.utils.WifiStateReceiver;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.R;
import com.ixvetix.home.model.SecurityType;
import com.ixvetix.home.model.WifiConfig;
import com.ixvetix.home.util.IRUtils;

public class ChooseWifiFragment extends IRobotBaseLegacyFragment implements WifiStateReceiver.OnWifiStateChanged {

    WifiConfig wifiSettings;

    /**
     * Initial state for the no-password checkbox, while the public isNotPasswordProtected() reads
     * the checkbox instead.
     */
    boolean isNotPasswordProtected;

    /**
     * When set, init keeps the stored SSID and shows the invalid-password message, and continue
     * stays disabled until a password that isValidString accepts is typed.
     */
    boolean invalidPassword;

    boolean isProvisioningFirstPass;

    TextView questionTextView;

    TextView wifiNetworkTextView;

    TextView advanceOptions;

    LinearLayout mainContainer;

    CheckBox noPasswordRequired;

    TextView noWifiNetworkMessage;

    TextView connectedIconGreen;

    TextView passwordHeader;

    TextView passwordInput;

    TextView invalidPasswordMessage;

    TextView wifiHeader;

    WifiFragmentStateChangeListener wifiFragmentStateChangeListener= new WifiFragmentStateChangeListener(){

        @Override
        public void disableContinueButton() {
        }

        @Override
        public void enableContinueButton() { }

        @Override
        public void onSetupContinue(WifiConfig wifiConfig, boolean hasPasswordChanged, boolean isNotPasswordProtected) {	}


        @Override
        public void showAdvancedOptions(WifiConfig wifiConfig) { }


    };

    boolean isNetworkSettingClickable = true;
    /**
     * Password shown when init ran, kept to tell whether the user changed it.
     */
    private String mInitialPassword;


    public void setWifiFragmentStateChangeListener(
            WifiFragmentStateChangeListener wifiFragmentStateChangeListener) {
        this.wifiFragmentStateChangeListener = wifiFragmentStateChangeListener;
    }


    public void init() {
        if (isAssetDataMissing()) { return; }

        if (wifiSettings == null) {
            Log.i("[Provisioning]", "wifi config not passed in");
            wifiSettings = new WifiConfig();
        }

        String ssid = "";

        //If the password was marked as invalid, restore the existing SSID
        if (invalidPassword) {
            // Keeps the network the rejected password belonged to instead of whatever the phone is
            // on now.
            ssid = wifiSettings.getSsid();
        }
        else {
            WifiInfo wInfo = IRUtils.getWiFiInfo(getActivity());
            if (wInfo != null) {
                ssid = IRUtils.stripSsidQuotes(wInfo.getSSID());
            }
        }

        if (!PlatformUtils.isValidString(ssid)) {
            noWifiNetworkMessage.setVisibility(View.VISIBLE);
        }else{
            updateWifi(ssid);
            wifiNetworkTextView.setText(ssid);
        }
        wifiNetworkTextView.setEnabled(isNetworkSettingClickable);
        passwordInput.setImeOptions(Integer.MIN_VALUE);
        noPasswordRequired.setChecked(isNotPasswordProtected);

        // On the first pass the password is only restored if one is already stored
        if (!isProvisioningFirstPass || wifiSettings.getPassword() != null) {
            // Outside the first pass this runs even when the stored password is null.
            passwordInput.setText(wifiSettings.getPassword());
            mInitialPassword = wifiSettings.getPassword();
        }

        if(invalidPassword) {
            invalidPasswordMessage.setVisibility(View.VISIBLE);
        }

        // A valid password clears the invalid flag and hides its message, with INVISIBLE keeping
        // its layout space. Every edit, even one that empties the field, re-evaluates the continue
        // button.
        passwordInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String passwordValue = s.toString();
                if(PlatformUtils.isValidString(passwordValue)){
                    invalidPassword = false;
                    invalidPasswordMessage.setVisibility(View.INVISIBLE);
                }
                updateContinueButton(false);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        Typeface iconFont = IRUtils.getIconFont(getActivity());
        connectedIconGreen.setTypeface(iconFont);

        // Applies the checkbox state restored above to the password field and the continue button.
        noPasswordRequired();
        WifiStateReceiver.getInstance().registerListener(this);
    }

    public void continueButtonClicked() {
        wifiSettings.setSecurityType(SecurityType.WILDCARD);
        wifiSettings.setPassword(passwordInput.getText().toString());

        // True only when there was a valid initial password and the new one differs. Initial abc
        // with entered abd gives true, while no initial password with entered abc gives false.
        boolean hasPasswordChanged  = PlatformUtils.isValidString(mInitialPassword) && !mInitialPassword.equals(wifiSettings.getPassword());
        wifiFragmentStateChangeListener.onSetupContinue(wifiSettings, hasPasswordChanged, noPasswordRequired.isChecked());
    }

    public void advanceOptions() {
        // Stores the typed password in the config before it goes to the advanced options screen.
        wifiSettings.setPassword(passwordInput.getText().toString());
        wifiFragmentStateChangeListener.showAdvancedOptions(wifiSettings);
    }

    public void noPasswordRequired() {
        if (noPasswordRequired.isChecked()) {
            // Checking the box empties and disables the password field, and unchecking re-enables
            // it without restoring the old text.
            passwordInput.setText("");
            passwordInput.setEnabled(false);
        }
        else {
            passwordInput.setEnabled(true);
        }
        updateContinueButton(false);
    }

    /**
     * Enables continue only when the password is not flagged invalid, a network is present, and
     * there is a valid password or the box is checked. The network counts if the caller says so or
     * if Wi-Fi info is available while attached. Example: box checked, empty field, Wi-Fi info
     * present and flag clear gives enabled, but the same with the flag set gives disabled.
     */
    private void updateContinueButton(boolean isValidSsid)
    {
        boolean validSsid = isValidSsid || (isAdded() && IRUtils.getWiFiInfo(getActivity()) != null);
        boolean isWifiConfigValid = !invalidPassword && validSsid
                && (PlatformUtils.isValidString(passwordInput.getText().toString()) || noPasswordRequired.isChecked());

        if(isWifiConfigValid) {
            wifiFragmentStateChangeListener.enableContinueButton();
        }else{
            wifiFragmentStateChangeListener.disableContinueButton();
        }
    }

    public void updateWifiName(String name) {
        wifiNetworkTextView.setText(name);
    }

    private void updateWifi(final String ssid) {
        boolean isValidSsid = PlatformUtils.isValidString(ssid);
        if (isValidSsid)
        {
            noWifiNetworkMessage.setVisibility(View.GONE);
            if (PlatformUtils.isValidString(ssid) && !ssid.equals(wifiSettings.getSsid())) {
                wifiSettings.setSsid(ssid);
                updateWifiName(ssid);
                // A changed SSID switches the config to DHCP and zeroes the static addresses from
                // the previous network.
                if (!wifiSettings.isDhcp()) {
                    wifiSettings.setDhcp(true);
                    wifiSettings.setIpAddress(0);
                    wifiSettings.setSubnetMask(0);
                    wifiSettings.setGateway(0);
                    wifiSettings.setDns1(0);
                    wifiSettings.setDns2(0);
                }
            }
        }
        else
        {
            noWifiNetworkMessage.setVisibility(View.VISIBLE);
            // The config loses its SSID and the label shows the no-network text instead.
            wifiSettings.setSsid("");
            updateWifiName(getString(R.string.no_network_detected));
        }

        updateContinueButton(isValidSsid);
    }

    @Override
    public void onDestroy() {
        WifiStateReceiver.getInstance().unregisterListener(this);
        super.onDestroy();
    }

    protected void currentWifiNetworkClicked() {
        if(isNetworkSettingClickable){
            // Opens the system Wi-Fi settings, and when network changes are not allowed the tap
            // does nothing.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }


    @Override
    public void wifiStateChanged(NetworkInfo.DetailedState state, NetworkInfo networkInfo) {

        if (isAdded() && isNetworkSettingClickable) {
            // Here the SSID comes from the network info's extra info with quotes stripped, and a
            // disconnected state passes an empty string.
            final String ssid = networkInfo.isConnected() ? IRUtils.stripSsidQuotes(networkInfo.getExtraInfo()) : "";
            updateWifi(ssid);
        }
    }



    /**
     * Reflects the checkbox now, which may differ from the isNotPasswordProtected field given at
     * start.
     */
    public boolean isNotPasswordProtected() {
        return noPasswordRequired.isChecked();
    }

    @Override
    public void scanResultsAvailable(NetworkInfo networkInfo) {
        //Ignore scans
    }

    public interface WifiFragmentStateChangeListener {
        void disableContinueButton();
        void enableContinueButton();
        void onSetupContinue(WifiConfig wifiConfig, boolean hasPasswordChanged, boolean isNotPasswordProtected);
        void showAdvancedOptions(WifiConfig wifiConfig);

    }
}
