/*
 * Shows whether the phone is on a Wi-Fi network and, when it is, names that network so the user
 * can confirm it for device setup. init runs once the views are bound, fills the screen from the
 * current SSID and subscribes to the WifiStateReceiver singleton, and onDestroy unsubscribes.
 * Later network changes arrive in wifiStateChanged, which records a new SSID in wifiSettings and
 * in the setup service before refreshing the views on the UI thread. The hosting screen learns
 * about button state and the chosen network only through WifiFragmentStateChangeListener.
 */
package com.ixvetix.home.fragments;

import android.graphics.Typeface;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.AssetSetupUIService;
import com.ixvetix.core.AssetSetupUIServiceCommand;
import com.ixvetix.core.AssetSetupUIServiceData;
import com.ixvetix.core.ProvisioningStep;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.base.IRobotBaseLegacyFragment;
import com.ixvetix.core.platform.network.utils.WifiStateReceiver;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.R;
import com.ixvetix.home.model.SecurityType;
import com.ixvetix.home.model.WifiConfig;
import com.ixvetix.home.util.IRUtils;

public class ChooseAccessPointFragment extends IRobotBaseLegacyFragment implements WifiStateReceiver.OnWifiStateChanged {

    WifiConfig wifiSettings;

    boolean show5GhzWarrning;

    TextView questionTextView;

    TextView wifiNetworkTextView;

    LinearLayout mainContainer;

    LinearLayout wifiNetworkContainer;

    TextView connectedIconGreen;

    TextView fiveGhzWarrning;

    ImageView wifiConnectedImage;

    ProgressBar loading;

    /**
     * Starts as a no-op so refreshUi, onPause and continueButtonClicked can call it before a real
     * listener is set.
     */
    WifiFragmentStateChangeListener wifiFragmentStateChangeListener= new WifiFragmentStateChangeListener(){

        @Override
        public void updateUi(boolean enableContinueButton, boolean isValidSsid) { }

        @Override
        public void onSetupContinue(WifiConfig wifiConfig) {	}
    };

    /**
     * When false, wifiStateChanged ignores every network change, so wifiSettings and the views
     * keep what init found.
     */
    boolean isNetworkSettingClickable = true;
    /**
     * Last validity result from refreshUi, reused by onPause.
     */
    boolean mIsValidSsid = false;

    public void setWifiFragmentStateChangeListener(
            WifiFragmentStateChangeListener wifiFragmentStateChangeListener) {
        this.wifiFragmentStateChangeListener = wifiFragmentStateChangeListener;
    }

    public void init() {
        // Returns before any view is touched, leaving wifiSettings as passed in, possibly null.
        if (isAssetDataMissing()) { return; }

        if (wifiSettings == null) {
            Log.i("[Provisioning]", "wifi config not passed in");
            wifiSettings = new WifiConfig();
        }

        fiveGhzWarrning.setVisibility(show5GhzWarrning ? View.VISIBLE : View.GONE);

        WifiInfo wInfo = IRUtils.getWiFiInfo(getActivity());

        String ssid = "";
        if (wInfo != null) {
            ssid = IRUtils.stripSsidQuotes(wInfo.getSSID());
        }

        refreshUi(ssid);
        WifiStateReceiver.getInstance().registerListener(this);
    }

    /**
     * init, onResume and the Runnable posted by updateWifi all call this. An SSID that
     * isValidString accepts shows the connected icon, a prompt with the asset name, and the
     * network name. Anything else shows the not-connected prompt and hides the network row. Either
     * way the continue button is enabled and the validity is passed on.
     */
    private synchronized void refreshUi(String newSsid) {
        mIsValidSsid = PlatformUtils.isValidString(newSsid);

        if (mIsValidSsid) {
            // Update check mark icon
            wifiConnectedImage.setImageResource(R.drawable.wifi_connected);

            // Update question text
            AssetSetupUIService assetSetupUIService = RegistryService.getInstance().getAssetSetupUIService();
            AssetSetupUIServiceData setupData = assetSetupUIService.getServiceData();
            questionTextView.setText(getString(R.string.setup_confirm_network, setupData.getAssetName()));

            // Show network info
            wifiNetworkContainer.setVisibility(View.VISIBLE);
            Typeface iconFont = IRUtils.getIconFont(getActivity());
            connectedIconGreen.setTypeface(iconFont);
            wifiNetworkTextView.setText(newSsid);
        }
        else {
            // Update check mark icon
            wifiConnectedImage.setImageResource(R.drawable.wifi_not_connected);

            // Update question text
            questionTextView.setText(R.string.setup_phone_not_connected);

            // Hide network info
            wifiNetworkContainer.setVisibility(View.GONE);
        }

        // Update wifi screen UI
        wifiFragmentStateChangeListener.updateUi(true, mIsValidSsid);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disables the continue button while paused, and onResume enables it again through
        // refreshUi.
        wifiFragmentStateChangeListener.updateUi(false, mIsValidSsid);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Left null when Wi-Fi is not connected.
        String currentSsid = null;
        if (IRUtils.isWifiConnected()) {
            currentSsid = IRUtils.getCurrentSsid();
        }
        refreshUi(currentSsid);
    }

    public void continueButtonClicked() {
        wifiSettings.setSecurityType(SecurityType.WILDCARD);
        wifiFragmentStateChangeListener.onSetupContinue(wifiSettings);
    }

    /**
     * Example: the stored SSID is OfficeNet with static addressing and newSsid is HomeNet. The
     * SSID becomes HomeNet, the setup service gets HomeNet with its last error cleared, and DHCP
     * is switched on with all address fields 0. The same SSID again writes nothing but still
     * refreshes the views.
     */
    private void updateWifi(final String newSsid, final NetworkInfo.State state) {
        if (PlatformUtils.isValidString(newSsid)) {
            if (!newSsid.equals(wifiSettings.getSsid())) {

                // Update current wifi network settings
                wifiSettings.setSsid(newSsid);

                // Write wifi network SSID to registry
                AssetSetupUIService assetSetupUIService = RegistryService.getInstance().getAssetSetupUIService();
                AssetSetupUIServiceData setupData = RegistryService.getInstance().createAssetSetupUIServiceData();
                setupData.clearLastProvisioningError();
                setupData.setHomeWifiSsid(newSsid);
                assetSetupUIService.sendCommand(AssetSetupUIServiceCommand.UpdateServiceData, setupData);

                // Track that the user switched wifi networks during the flow
                AnalyticsSubsystem.getInstance().trackProvStepViewed(ProvisioningStep.CurrentNetworkChanged);

                // Reset BOT to DHCP
                if (!wifiSettings.isDhcp()) {
                    // Addresses set for the previous network are dropped: DHCP is turned on and
                    // all five address fields are zeroed.
                    wifiSettings.setDhcp(true);
                    wifiSettings.setIpAddress(0);
                    wifiSettings.setSubnetMask(0);
                    wifiSettings.setGateway(0);
                    wifiSettings.setDns1(0);
                    wifiSettings.setDns2(0);
                }
            }
        }
        else {
            // Clear current wifi network settings if invalid SSID is received
            wifiSettings.setSsid("");
        }

        // getActivity returns null once the fragment is detached, so only the view update is
        // skipped, while wifiSettings was already changed above.
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The spinner shows only in the CONNECTING state.
                    loading.setVisibility(state == NetworkInfo.State.CONNECTING ? View.VISIBLE : View.GONE);
                    refreshUi(newSsid);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        WifiStateReceiver.getInstance().unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void wifiStateChanged(NetworkInfo.DetailedState state, NetworkInfo networkInfo) {
        if (isAdded() && isNetworkSettingClickable) {
            // Only a connected network yields an SSID, and other states pass an empty string.
            final String ssid = networkInfo.isConnected() ? IRUtils.getCurrentSsid() : "";
            updateWifi(ssid, networkInfo.getState());
        }
    }

    @Override
    public void scanResultsAvailable(NetworkInfo networkInfo) {
        // Ignore scans
    }

    /**
     * updateUi sets the host's continue button and validity, and onSetupContinue hands over the
     * chosen config.
     */
    public interface WifiFragmentStateChangeListener {
        void onSetupContinue(WifiConfig wifiConfig);
        void updateUi(boolean enableContinueButton, boolean isValidSsid);
    }
}
