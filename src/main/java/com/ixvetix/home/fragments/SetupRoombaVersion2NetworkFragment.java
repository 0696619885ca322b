/*
 * Runs the network step of second generation robot Wi-Fi setup. Once the views are bound, init may
 * first join the robot's access point through the host listener. It then subscribes mSetupCallback
 * to the asset setup UI service and sends StartProvisioning. Provisioning status changes pass
 * through that callback to onProvisioningStatus, which runs on the UI thread. There it either
 * reports progress or, on completion or association failure, latches mFinished, shows a green or
 * red icon, sends the phone back to the home network and reports the outcome. The host must call
 * setSetupNetworkListener before init runs, and onDestroyView removes the subscription.
 */
package com.ixvetix.home.fragments;

import android.net.wifi.WifiInfo;
import android.view.View;
import android.widget.TextView;

import com.ixvetix.core.AssetSetupUIService;
import com.ixvetix.core.AssetSetupUIServiceCommand;
import com.ixvetix.core.AssetSetupUIServiceData;
import com.ixvetix.core.AssetSetupUIServiceDataCallback;
import com.ixvetix.core.AssetSetupUIServiceState;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.WifiProvisioningStatus;
import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.core.platform.base.IRobotBaseLegacyFragment;
import com.ixvetix.home.R;
import com.ixvetix.home.model.WifiConfig;
import com.ixvetix.home.util.IRUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The network step of the Wi-Fi setup of second generation robots: the phone joins the robot's
 * access point, the setup service hands it the home network, and the phone returns to the home
 * network.
 */
@EFragment(R.layout.fragment_setup_network)
public class SetupRoombaVersion2NetworkFragment extends IRobotBaseLegacyFragment {

    /**
     * The error codes: the robot's access point could not be joined, or the robot could not be
     * associated with the account.
     */
    static final int ERROR_ROBOT_CONNECTION = 10;
    static final int ERROR_ASSOCIATION = 15;

    @FragmentArg
    String assetInfoJson;

    @FragmentArg
    WifiConfig wifiSettings;

    /**
     * Handed back to the listener at either final status, including association failure, so the
     * phone leaves the robot's access point in both cases.
     */
    @FragmentArg
    WifiInfo homeWifiInfo;

    /**
     * If this is null or not a robot SSID, no access point join is tried and provisioning still
     * starts.
     */
    @FragmentArg
    WifiInfo robotWifiInfo;

    @ViewById
    TextView networkSetupStatus;

    @ViewById
    TextView connectedIconGreen;

    @ViewById
    TextView connectedIconRed;

    /**
     * Not taken from onAttach; while it is null, init only sets the status text and every status
     * update is dropped.
     */
    private SetupNetworkListener mListener;
    /**
     * Set by the first final status and not cleared in this class, so later statuses, including
     * repeats of the final one, are ignored.
     */
    private boolean mFinished;

    public interface SetupNetworkListener {
        void onError(int errorCode);

        void onDone(String message);

        void onProgress(String message);

        boolean connectToRobotSoftAp(String ssid, String bssid);

        void connectToHomeNetwork(WifiInfo homeWifiInfo);
    }

    /**
     * Reacts only when the change list includes CurrentProvisioningStatus; null data and other
     * state changes are ignored.
     */
    private final AssetSetupUIServiceDataCallback mSetupCallback = new AssetSetupUIServiceDataCallback() {
        @Override
        public void onAssetSetupUIServiceDataChanged(AssetSetupUIServiceData data) {
            if (data != null && data.getStateChangelist().contains(AssetSetupUIServiceState.CurrentProvisioningStatus)) {
                onProvisioningStatus(data.getCurrentProvisioningStatus());
            }
        }
    };

    public void setSetupNetworkListener(SetupNetworkListener listener) {
        mListener = listener;
    }

    @AfterViews
    protected void init() {
        // A missing wifiSettings shows an empty network name instead of failing.
        String ssid = wifiSettings == null ? "" : wifiSettings.getSsid();
        networkSetupStatus.setText(getString(R.string.setup_network_connecting, getString(R.string.roomba), ssid));
        if (mListener == null) {
            return;
        }
        // The SSID is passed without surrounding quotes, since WifiInfo can report SSIDs in
        // quotes; a failed join reports ERROR_ROBOT_CONNECTION and returns before any provisioning
        // command.
        if (robotWifiInfo != null && IRUtils.isRoombaSsid(robotWifiInfo.getSSID())
                && !mListener.connectToRobotSoftAp(IRUtils.stripSsidQuotes(robotWifiInfo.getSSID()), robotWifiInfo.getBSSID())) {
            mListener.onError(ERROR_ROBOT_CONNECTION);
            return;
        }
        AssetSetupUIService setupService = RegistryService.getInstance().getAssetSetupUIService();
        AssetSetupUIServiceData data = RegistryService.getInstance().createAssetSetupUIServiceData();
        data.setAppInfo(AppUtils.getAppInfoEvent());
        // Subscribing before sending the command means statuses caused by StartProvisioning reach
        // mSetupCallback.
        setupService.registerUISubscriber(mSetupCallback);
        setupService.sendCommand(AssetSetupUIServiceCommand.StartProvisioning, data);
    }

    @Override
    public void onDestroyView() {
        AssetSetupUIService setupService = RegistryService.getInstance().getAssetSetupUIService();
        if (setupService != null) {
            setupService.unregisterSubscriber(mSetupCallback);
        }
        super.onDestroyView();
    }

    @UiThread
    void onProvisioningStatus(WifiProvisioningStatus status) {
        if (mFinished || mListener == null) {
            return;
        }
        if (status == WifiProvisioningStatus.ProvisioningCompleted) {
            mFinished = true;
            connectedIconGreen.setVisibility(View.VISIBLE);
            mListener.connectToHomeNetwork(homeWifiInfo);
            mListener.onDone("");
        } else if (status == WifiProvisioningStatus.AccountAssociationFailed) {
            mFinished = true;
            connectedIconRed.setVisibility(View.VISIBLE);
            mListener.connectToHomeNetwork(homeWifiInfo);
            mListener.onError(ERROR_ASSOCIATION);
        } else {
            // Any other status becomes progress text through its string form; a null status gives
            // the text "null".
            mListener.onProgress(String.valueOf(status));
        }
    }
}
