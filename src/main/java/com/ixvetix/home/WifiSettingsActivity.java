/*
 * Shows a robot's Wi-Fi settings: the current network name in a row that leads to detailed
 * settings, and a button to start changing the robot's Wi-Fi. The asset id and robot name come
 * from intent extras. Between onStart and onStop the screen subscribes to that asset's network UI
 * service, whose change list updates the SSID row and enables the row only while the robot is
 * reachable on the local network. Changing Wi-Fi goes through a confirmation dialog to
 * proceedChangeWiFi, which either opens the provisioning flow or prepares the setup UI service and
 * starts the broadcast setup flow.
 */
package com.ixvetix.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.AssetCapabilityUtils;
import com.ixvetix.core.AssetInfo;
import com.ixvetix.core.AssetNetworkUIService;
import com.ixvetix.core.AssetNetworkUIServiceData;
import com.ixvetix.core.AssetNetworkUIServiceDataCallback;
import com.ixvetix.core.AssetNetworkUIServiceState;
import com.ixvetix.core.AssetSetupUIService;
import com.ixvetix.core.AssetSetupUIServiceCommand;
import com.ixvetix.core.AssetSetupUIServiceData;
import com.ixvetix.core.NetworkState;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SkuUtils;
import com.ixvetix.core.WifiConfigEvent;
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity;
import com.ixvetix.home.util.IRUtils;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@Deprecated
public class WifiSettingsActivity extends BaseToolbarFragmentActivity {

    private static final String LOG_TAG = LogUtils.generateLogTagName("WifiSettingsActivity");

    /**
     * Shows the SSID and opens the detailed settings, but only while the local connection is up.
     */
    private SelectableRowComponent mWifiDetailsRow;

    // Text shown when the robot isn't connected over the local network
    private CustomTextView mWifiDetailsLocalOnlyText;
    private ButtonComponent mChangeWifiButtonIntroSetup;
    private String mAssetId;
    private String mRobotName;
    /**
     * Built on the first tap and reused after that, then dismissed in onDestroy if it is still
     * showing.
     */
    private AlertDialog mWifiChangeRequestDialog;

    /**
     * Looked up again in each onStart. It stays null when the registry has no service for the
     * asset.
     */
    private AssetNetworkUIService mNetworkUIService;
    private AssetNetworkUIServiceDataCallback mAssetNetworkUIServiceDataCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wifi_settings);

        if (isAssetDataMissing()) {
            return;
        }

        // Extra keys must match what senders use, and ASSET_ID is passed on under the same key to
        // the detailed settings screen.
        mAssetId = getIntent().getStringExtra("ASSET_ID");
        mRobotName = getIntent().getStringExtra("Robot_Name");
        mAssetNetworkUIServiceDataCallback = new AssetNetworkUIServiceDataCallback() {
            @Override
            public void onAssetNetworkUIServiceDataChanged(final AssetNetworkUIServiceData serviceData) {
                if (null == serviceData) {
                    return;
                }

                // One update can name several changed states, and each is handled in turn. States
                // other than connection and Wi-Fi configuration are ignored.
                for (final AssetNetworkUIServiceState changingState : serviceData.getStateChangelist()) {
                    switch (changingState) {
                        case AssetConnectionState:
                            // Only the local network state counts. Any value other than Connected
                            // disables the row and shows the local-only notice.
                            final boolean isAssetConnectedLocal = serviceData.getAssetConnectionState()
                                    .getLocalNetworkState() == NetworkState.Connected;
                            onLocalConnectionChanged(isAssetConnectedLocal);
                            break;
                        case WifiConfiguration:
                            final WifiConfigEvent config = serviceData.getWifiConfiguration();
                            onWifiConfigurationChanged(config);
                            break;
                        default:
                            // Not interested
                            break;
                    }
                }
            }
        };

        bindViews();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();

        final RegistryService registryService = RegistryService.getInstance();
        // With no service yet, the screen is treated as disconnected, so the row is disabled and
        // the notice shown until a later onStart finds one.
        mNetworkUIService = registryService.getNetworkUIService(mAssetId);
        if (null != mNetworkUIService) {
            // Registration here is undone in onStop, so updates arrive only while the screen is
            // started.
            mNetworkUIService.registerUISubscriber(mAssetNetworkUIServiceDataCallback);
        } else {
            onLocalConnectionChanged(false); // Asset isn't available yet
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (null != mNetworkUIService) {
            mNetworkUIService.unregisterSubscriber(mAssetNetworkUIServiceDataCallback);
        }
    }

    private void onWifiConfigurationChanged(final WifiConfigEvent config) {
        if (null != config) {
            // A null configuration leaves the previously shown SSID unchanged.
            mWifiDetailsRow.setLongBodyText(config.ssid());
        }
    }

    private void onLocalConnectionChanged(final boolean isConnected) {
        if (isConnected) {
            mWifiDetailsLocalOnlyText.setVisibility(View.GONE);
        } else {
            mWifiDetailsLocalOnlyText.setVisibility(View.VISIBLE);
            // The notice text is formatted with the robot name taken from the intent.
            mWifiDetailsLocalOnlyText.setText(getString(R.string.wifi_details_local_connection_only_desc,
                    mRobotName));
        }
        // Both clickable and enabled follow the connection, so a disconnected row neither reacts
        // to taps nor looks active.
        mWifiDetailsRow.setClickable(isConnected);
        mWifiDetailsRow.setEnabled(isConnected);
    }

    private void bindViews() {
        mWifiDetailsRow = (SelectableRowComponent) findViewById(R.id.wifiDetailsRow);
        mWifiDetailsLocalOnlyText = (CustomTextView) findViewById(R.id.wifiDetailsLocalOnlyText);
        mChangeWifiButtonIntroSetup = (ButtonComponent) findViewById(R.id.changeWifiButtonIntroSetup);
    }

    private void initViews() {
        initHeader();
        mWifiDetailsRow.setOnClickListener(view -> onRobotWifiDetailsClicked());
        mChangeWifiButtonIntroSetup.setOnClickListener(view -> showChangeWifiDialog());

        // Track general wifi settings viewed
        AnalyticsSubsystem.getInstance().trackAssetEvent("wifi settings viewed", mAssetId);
    }

    private void initHeader() {
        setToolbarTitle(R.string.wifi_settings, null);
        setToolbarHomeAsUpNavigation(true, R.drawable.ic_arrow_back);
        setToolbarShowBackNavigation(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still on screen when the activity is destroyed, so its window does not
        // outlive the activity.
        if (null != mWifiChangeRequestDialog) {
            if (mWifiChangeRequestDialog.isShowing()) {
                mWifiChangeRequestDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow acts as back, but the return value still comes from the
            // superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onRobotWifiDetailsClicked() {
        Intent intent = new Intent(this, DetailedWifiSettingsActivity.class);
        intent.putExtra("ASSET_ID", mAssetId);
        startActivity(intent);
    }

    private void showChangeWifiDialog() {
        if (mWifiChangeRequestDialog == null) {
            // Read only when the dialog is first built, so later taps reuse this same asset info.
            final PMIAssetInfo assetInfo = IRUtils.getPMIAssetInfo(mAssetId);
            mWifiChangeRequestDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.confirm_change_wifi)
                    .setMessage(getString(R.string.confirm_change_wifi_desc, mRobotName))
                    .setPositiveButton(R.string.change_wifi, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            proceedChangeWiFi(mAssetId, assetInfo, WifiSettingsActivity.this);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
        mWifiChangeRequestDialog.show();
    }

    /**
     * Three paths: null asset info goes straight to broadcast setup; assets the capability check
     * marks as AWS enabled open the provisioning flow and return; all others first send the
     * reprovisioning data to the setup UI service and then start broadcast setup.
     */
    public static void proceedChangeWiFi(@Nonnull String assetId,
                                         @Nullable PMIAssetInfo assetInfo,
                                         Context context) {
        if (assetInfo != null) {
            // Update asset data
            if (AssetCapabilityUtils.isPMIAssetAwsEnabled(assetInfo)) {
                // The provisioning flow gets the asset as JSON, its sku and a flag marking a Wi-Fi
                // change. The return keeps broadcast setup from also starting.
                Intent intent = new Intent(context, ProvisioningFlowActivity.class);
                intent.putExtra("asset_info", assetInfo.asJson());
                intent.putExtra("changingAssetWiFi", true);
                intent.putExtra("sku", assetInfo.getSku());
                context.startActivity(intent);
                return;
            } else {
                AssetSetupUIService setupUIService = RegistryService.getInstance().getAssetSetupUIService();
                AssetSetupUIServiceData serviceData = RegistryService.getInstance().createAssetSetupUIServiceData();
                AssetInfo legacyAssetInfo = IRUtils.getLegacyAssetInfo(assetInfo);
                // The placeholder sku type comes from the asset's sku, and the legacy asset info
                // is marked as the one being reprovisioned. The UpdateServiceData command is sent
                // before broadcast setup starts.
                serviceData.setPlaceholderSkuType(SkuUtils.getSkuType(assetInfo.getSku()));
                serviceData.setAssetBeingReprovisioned(legacyAssetInfo);
                setupUIService.sendCommand(AssetSetupUIServiceCommand.UpdateServiceData, serviceData);
            }
        }
        // Reached for null asset info and for the non-AWS path, always with newRobotConfig false
        // and the given asset id.
        BroadcastSetupActivity_.intent(context)
                .newRobotConfig(false)
                .assetId(assetId)
                .start();
    }
}
