/*
 * Drives one Wi-Fi provisioning run through the asset setup service and turns its status updates
 * into listener calls. init shows the robot series and SSID, removes the retry option and starts
 * the run. The registered callback passes each CurrentProvisioningStatus change to
 * onProvisioningStatus on the main thread. A completed run or a failed account association ends
 * the run through mFinished, and any other status goes to the listener as progress text. The
 * subscription is dropped when the view is destroyed.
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The network step of the classic Wi-Fi setup: the setup service hands the home network to the
 * robot, and the listener learns how it went. On a failure the continue button retries.
 */
@EFragment(R.layout.fragment_setup_network)
public class SetupNetworkFragment extends IRobotBaseLegacyFragment {

    /**
     * The error code for a robot that could not be associated with the account.
     */
    static final int ERROR_ASSOCIATION = 15;

    @FragmentArg
    WifiInfo currentWifiInfo;

    @FragmentArg
    WifiConfig wifiSettings;

    @FragmentArg
    String robotBlid;

    @FragmentArg
    String robotSeriesName;

    @FragmentArg
    boolean isProvisioningFirstPass;

    @FragmentArg
    boolean checkWifiStatus;

    @FragmentArg
    boolean resumeNetworkSetup;

    @FragmentArg
    boolean newRobotConfig;

    @ViewById
    TextView networkSetupStatus;

    @ViewById
    TextView connectedIconGreen;

    @ViewById
    TextView connectedIconRed;

    @ViewById
    TextView unableToConnectText;

    private SetupNetworkListener mListener;
    /**
     * True once an ending status has been handled; later statuses are ignored until
     * startProvisioning runs again.
     */
    private boolean mFinished;

    public interface SetupNetworkListener {
        void onError(int errorCode);

        void onRemoveRetry();

        void onDone(String continueUrl);

        void onProgress(String message);

        void onRetry();

        void onEnableRetry(boolean enabled);

        void connectToHomeNetwork(WifiInfo homeWifiInfo);
    }

    private final AssetSetupUIServiceDataCallback mSetupCallback = new AssetSetupUIServiceDataCallback() {
        @Override
        public void onAssetSetupUIServiceDataChanged(AssetSetupUIServiceData data) {
            // Only changes that include the provisioning status are acted on.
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
        // A missing Wi-Fi config shows an empty SSID instead of failing.
        String ssid = wifiSettings == null ? "" : wifiSettings.getSsid();
        networkSetupStatus.setText(getString(R.string.setup_network_connecting, robotSeriesName, ssid));
        if (mListener != null) {
            mListener.onRemoveRetry();
        }
        // Only a first pass that is not resuming starts directly; every other case prepares for a
        // retry first. Example: a first pass with resumeNetworkSetup true sends
        // PrepareForProvisioningRetry, then StartProvisioning.
        startProvisioning(isProvisioningFirstPass && !resumeNetworkSetup
                ? AssetSetupUIServiceCommand.StartProvisioning : AssetSetupUIServiceCommand.PrepareForProvisioningRetry);
    }

    @Override
    public void onDestroyView() {
        AssetSetupUIService setupService = RegistryService.getInstance().getAssetSetupUIService();
        if (setupService != null) {
            setupService.unregisterSubscriber(mSetupCallback);
        }
        super.onDestroyView();
    }

    /**
     * Hands the home network to the robot again after a failure.
     */
    public void retryProvisioning() {
        // Sends no command to the setup service itself; it only tells the listener.
        if (mListener != null) {
            mListener.onRetry();
        }
    }

    private void startProvisioning(AssetSetupUIServiceCommand command) {
        mFinished = false;
        AssetSetupUIService setupService = RegistryService.getInstance().getAssetSetupUIService();
        AssetSetupUIServiceData data = RegistryService.getInstance().createAssetSetupUIServiceData();
        data.setAppInfo(AppUtils.getAppInfoEvent());
        // Registering before the commands are sent lets the statuses they cause reach the
        // callback. The same data object carries the app info to both commands.
        setupService.registerUISubscriber(mSetupCallback);
        setupService.sendCommand(command, data);
        if (command != AssetSetupUIServiceCommand.StartProvisioning) {
            setupService.sendCommand(AssetSetupUIServiceCommand.StartProvisioning, data);
        }
    }

    @UiThread
    void onProvisioningStatus(WifiProvisioningStatus status) {
        // With no listener the status is dropped and the run stays open, so a later status can
        // still end it.
        if (mFinished || mListener == null) {
            return;
        }
        if (status == WifiProvisioningStatus.ProvisioningCompleted) {
            mFinished = true;
            connectedIconGreen.setVisibility(View.VISIBLE);
            connectedIconRed.setVisibility(View.GONE);
            // The listener is told to connect to the current Wi-Fi before onDone, which gets an
            // empty continue URL.
            mListener.connectToHomeNetwork(currentWifiInfo);
            mListener.onDone("");
        } else if (status == WifiProvisioningStatus.AccountAssociationFailed) {
            mFinished = true;
            connectedIconRed.setVisibility(View.VISIBLE);
            unableToConnectText.setVisibility(View.VISIBLE);
            // Retry is enabled before the error is reported.
            mListener.onEnableRetry(true);
            mListener.onError(ERROR_ASSOCIATION);
        } else {
            mListener.onProgress(String.valueOf(status));
        }
    }
}
