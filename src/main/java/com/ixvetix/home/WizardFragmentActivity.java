package com.ixvetix.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.model.WifiConfig;
import com.ixvetix.home.permission.PermissionHelper;
import com.ixvetix.home.protocol.ProtocolHandler;
import com.ixvetix.home.util.IRUtils;

import java.util.List;

/**
 * A wizard of numbered steps: currentStep names the step, mFragment is the screen that a subclass
 * builds for it, and showCurrentStep puts that screen in the step container. Below the screen sit
 * the continue button, an optional check box and a link to the Wi-Fi settings. While a robot's own
 * Wi-Fi network is awaited, Wi-Fi detection watches the scans and the connection and reports
 * through the handle methods.
 */
public abstract class WizardFragmentActivity extends BaseFragmentActivity {

    /**
     * How long Wi-Fi detection waits for the robot's network before it gives up.
     */
    static final long WIFI_SCAN_TIMEOUT_MS = 30000;

    protected String TAG = "WizardFragmentActivity";

    IRobotApplication app;

    protected int currentStep;
    protected Fragment mFragment;
    protected WifiConfig mWifiConfig = new WifiConfig();
    protected WifiInfo deviceWifiInfo;
    protected WifiManager wifiManager;
    protected PermissionHelper mPermissionHelper;
    protected ProtocolHandler mProtocolHandler;
    protected int mNumberOfProgressSegments = 12;
    protected boolean mShowSoftAP;

    /**
     * Set by Wi-Fi detection: the robot's access point once a scan shows it, whether the phone got
     * an IP address on it, and whether the phone is on the robot's network.
     */
    protected ScanResult foundAp;
    protected boolean gotIp;
    protected boolean foundRobotNetwork;

    ProgressBar loading;
    ProgressBar segmentedProgressBar;
    ButtonComponent continueButton;
    View continueButtonContainer;
    ButtonComponent primaryInvertedButton;
    ButtonComponent secondaryInvertedButton;
    CheckBox optionCheckbox;
    CustomTextView optionCheckboxLabel;
    TextView openWifiSettings;
    NestedScrollView scrollView;

    protected TextView mHeaderTitleView;
    protected TextView mSubheaderTitleView;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDetectingWifi;
    private boolean mWasConnected;

    private final Runnable mWifiScanTimer = this::handleWifiScanTimerFinished;

    private final BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                onWifiScanResults(wifiManager.getScanResults());
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                onWifiNetworkState(info != null && info.isConnected());
            }
        }
    };

    /**
     * Called once the views are bound; shows the current step.
     */
    protected void init() {
        mHeaderTitleView = findViewById(R.id.header_title);
        mSubheaderTitleView = findViewById(R.id.subheader_title);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mPermissionHelper = new PermissionHelper(this);
        if (app != null) {
            mProtocolHandler = app.getProtocolHandler();
        }
        if (optionCheckbox != null) {
            optionCheckbox.setOnCheckedChangeListener((button, isChecked) -> onOptionCheckBoxChecked(isChecked));
        }
        showCurrentStep();
    }

    @Override
    protected void onDestroy() {
        stopWifiDetection();
        super.onDestroy();
    }

    /**
     * Puts mFragment, the screen of the current step, in the step container; a step without a
     * screen leaves the container as it is.
     */
    protected void showCurrentStep() {
        if (mFragment == null || isFinishing() || isDestroyed()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.stepContainer, mFragment)
                .commitAllowingStateLoss();
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    protected void goNextStep() {
        currentStep++;
        showCurrentStep();
    }

    /**
     * Before the first step there is nothing to go back to, so the wizard closes.
     */
    protected void goPreviousStep() {
        if (currentStep <= 0) {
            finish();
            return;
        }
        currentStep--;
        showCurrentStep();
    }

    public void continueButton() {
        goNextStep();
    }

    void openWifiSettings() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    void optionCheckboxLabel() {
        optionCheckbox.toggle();
    }

    protected void onOptionCheckBoxChecked(boolean isChecked) {
    }

    public void enableContinueButton(boolean enabled) {
        continueButton.setEnabled(enabled);
    }

    public void removeRetryButton() {
        continueButton.setVisibility(View.GONE);
    }

    /**
     * Shows the continue button and the Wi-Fi settings link with the given visibilities, and hides
     * the two inverted buttons.
     */
    protected void updateScreenNavigation(int continueVisibility, int wifiSettingsVisibility) {
        continueButtonContainer.setVisibility(View.VISIBLE);
        continueButton.setVisibility(continueVisibility);
        openWifiSettings.setVisibility(wifiSettingsVisibility);
        primaryInvertedButton.setVisibility(View.GONE);
        secondaryInvertedButton.setVisibility(View.GONE);
        optionCheckbox.setVisibility(View.GONE);
        optionCheckboxLabel.setVisibility(View.GONE);
    }

    protected void updateScreenNavigation(int continueVisibility, int wifiSettingsVisibility, int continueTextRes, boolean continueEnabled) {
        updateScreenNavigation(continueVisibility, wifiSettingsVisibility);
        continueButton.setText(continueTextRes);
        continueButton.setEnabled(continueEnabled);
    }

    protected void updateScreenNavigation(int continueVisibility, int wifiSettingsVisibility, int continueTextRes, boolean continueEnabled, int checkboxVisibility) {
        updateScreenNavigation(continueVisibility, wifiSettingsVisibility, continueTextRes, continueEnabled);
        optionCheckbox.setVisibility(checkboxVisibility);
        optionCheckboxLabel.setVisibility(checkboxVisibility);
    }

    public void setSubheaderTitleWithoutScaling(int titleRes) {
        mSubheaderTitleView.setText(titleRes);
        mSubheaderTitleView.setVisibility(View.VISIBLE);
    }

    public void updateTitleVisibility(int visibility) {
        mHeaderTitleView.setVisibility(visibility);
    }

    public void updateSubheaderTitleVisibility(int visibility) {
        mSubheaderTitleView.setVisibility(visibility);
    }

    /**
     * The SSID of the network the phone is on, as Android gives it (quoted).
     */
    protected String getWifiName() {
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null ? "" : info.getSSID();
    }

    /**
     * Joins the robot's open SoftAP; true when the phone is on it or the join was started.
     */
    protected boolean connectToRobotSoftAp(String ssid, String bssid) {
        if (ssid == null || ssid.isEmpty() || wifiManager == null) {
            return false;
        }
        if (ssid.equals(IRUtils.stripSsidQuotes(getWifiName()))) {
            return true;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.BSSID = bssid;
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int networkId = wifiManager.addNetwork(config);
        return networkId >= 0 && wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect();
    }

    /**
     * Goes back to the network the phone was on before it joined the robot.
     */
    protected void connectToHomeNetwork(WifiInfo homeWifiInfo) {
        if (homeWifiInfo != null && homeWifiInfo.getNetworkId() >= 0 && wifiManager != null) {
            wifiManager.enableNetwork(homeWifiInfo.getNetworkId(), true);
            wifiManager.reconnect();
        }
    }

    /**
     * Watches Wi-Fi scans and the phone's connection until the robot's network is joined or the
     * scan timer runs out.
     */
    protected void startWifiDetection() {
        stopWifiDetection();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mWifiReceiver, filter);
        mDetectingWifi = true;
        foundAp = null;
        mWasConnected = IRUtils.isRoombaSsid(getWifiName());
        mHandler.postDelayed(mWifiScanTimer, WIFI_SCAN_TIMEOUT_MS);
        wifiManager.startScan();
    }

    protected void stopWifiDetection() {
        mHandler.removeCallbacks(mWifiScanTimer);
        if (mDetectingWifi) {
            mDetectingWifi = false;
            unregisterReceiver(mWifiReceiver);
        }
    }

    void onWifiScanResults(List<ScanResult> results) {
        if (results != null) {
            for (ScanResult result : results) {
                if (IRUtils.isRoombaSsid(result.SSID)) {
                    foundAp = result;
                    return;
                }
            }
        }
    }

    /**
     * Connected to the robot's network with an address: the detection is done. Losing the robot's
     * network once joined is a Wi-Fi issue.
     */
    void onWifiNetworkState(boolean connected) {
        boolean onRobotNetwork = connected && IRUtils.isRoombaSsid(getWifiName());
        if (onRobotNetwork) {
            foundRobotNetwork = true;
            gotIp = wifiManager.getDhcpInfo() != null && wifiManager.getDhcpInfo().ipAddress != 0;
            mWasConnected = true;
            handleNetworkStateConnected();
        } else if (mWasConnected && !connected) {
            mWasConnected = false;
            handleDisconnectFromWiFiIssue();
        }
    }

    protected void handleNetworkStateConnected() {
        stopWifiDetection();
        goNextStep();
    }

    void handleRobotSsidNotFound() {
    }

    void handleWifiScanTimerFinished() {
        stopWifiDetection();
        if (foundAp == null) {
            handleRobotSsidNotFound();
        }
    }

    protected void handleDisconnectFromWiFiIssue() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.wizard_wifi_disconnected)
                .setPositiveButton(R.string.go_to_wifi_settings, (dialog, which) -> openWifiSettings())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
