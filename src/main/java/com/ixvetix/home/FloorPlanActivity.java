/*
 * Hosts the map list for one asset in a fragment container and serves as that fragment's
 * navigation listener. Each navigation request opens another screen: component flows,
 * builder-started activities, a rename fragment, or an onboarding flow started for a result.
 * onCreate requires an asset ID and stops early when asset data or a usable connection is missing.
 * In that case it leaves the list unset and sets mCreatedWithoutConnection, so onResume shows the
 * connection error dialog. When launched from a push notification with a network service, it
 * subscribes to connection-state changes. The callback waits for a settled state, then either does
 * nothing or raises the same dialog.
 */
package com.ixvetix.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.bridge.AppUIComponentBridge;
import com.ixvetix.core.AssetNetworkUIService;
import com.ixvetix.core.AssetNetworkUIServiceData;
import com.ixvetix.core.AssetNetworkUIServiceDataCallback;
import com.ixvetix.core.AssetNetworkUIServiceState;
import com.ixvetix.core.NetworkState;
import com.ixvetix.core.PersistentMapIdentifier;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.platform.network.utils.AssetConnectionUtils;
import com.ixvetix.home.component.CommonUIComponentRegistry;
import com.ixvetix.home.util.IRUtils;
import com.ixvetix.maps.ui.common.MapNavigator;
import com.ixvetix.maps.ui.customization.floornaming.FloorNameListFragment;
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingActivity;
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingFlow;

import java.util.ArrayList;

public class FloorPlanActivity extends BaseFragmentActivity implements MapNavigator, MapsListFragment.NavigationListener{

    private static final String LOG_TAG = "FloorPlanActivity";
    /**
     * Extra key written by createIntent and read in onCreate.
     */
    private static final String ASSET_ID = "ASSET_ID";
    /**
     * Identifies the mapping-tips onboarding result in onActivityResult.
     */
    private static final int REQUEST_CODE_ONBOARDING_MAPPING = 2235;
    private String assetId = null;
    private AssetNetworkUIService mNetworkUIService;
    /**
     * Set when onCreate or a later state change finds no usable connection; onResume then shows
     * the error dialog.
     */
    private boolean mCreatedWithoutConnection = false;
    /**
     * Keeps showConnectionErrorDialog to at most one dialog per activity instance.
     */
    private boolean mIsConnectionErrorDialogShown = false;
    /**
     * Assigned in onAttachFragment when the list fragment attaches.
     */
    private MapsListFragment mapsListFragment;

    private AssetNetworkUIServiceDataCallback mAssetNetworkUIServiceDataCallback =
            new AssetNetworkUIServiceDataCallback() {

                @Override
                public void onAssetNetworkUIServiceDataChanged(AssetNetworkUIServiceData data) {
                    if (data == null) return;

                    // Only AssetConnectionState entries are acted on; if it appears more than once
                    // in a changelist, the handler runs once per entry.
                    for (AssetNetworkUIServiceState changedState : data.getStateChangelist()) {
                        if (changedState == AssetNetworkUIServiceState.AssetConnectionState) {
                            onRemoteConnectionStateChanged(data.getAssetConnectionState().getRemoteNetworkState());
                        }
                    }
                }
            };

    public static Intent createIntent(Context context, String assetId) {
        Intent intent = new Intent(context, FloorPlanActivity.class);
        intent.putExtra(ASSET_ID, assetId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floor_plan);
        assetId = getIntent().getStringExtra(ASSET_ID);
        // A missing extra fails here, before any lookup keyed by assetId.
        if (assetId == null) {
            throw new AssertionError("Failed to set assetId");
        }
        // Returns before the logger, network service or list fragment are set up.
        if (isAssetDataMissing()) {
            return;
        }

        setLogger(Log.getAssetLogger(assetId));
        mNetworkUIService = RegistryService.getInstance().getNetworkUIService(assetId);
        // Because && binds tighter than ||, this reads (remote not connected and not from a push)
        // or invalid network. For example, a push launch with the remote link down on an online
        // phone passes on to the next check.
        if (missingRemoteToAsset() && !isLaunchedFromPushNotification()
                || hasInvalidNetwork()) {
            mCreatedWithoutConnection = true;
            mLog.i(LOG_TAG, "Not connected to asset, forcing the user back to Clean Activity.");
            return;
        }
        // A push launch may arrive while the remote link is still forming, so with a service
        // present it subscribes to updates instead of bailing out.
        if (isLaunchedFromPushNotification() && mNetworkUIService == null) {
            // Without a network service the user is forced back to the Clean Activity.
            mCreatedWithoutConnection = true;
            mLog.i(LOG_TAG, "Not connected to asset, forcing the user back to Clean Activity.");
            return;
        } else if (isLaunchedFromPushNotification() && mNetworkUIService != null) {
            // The subscription ends at the next onPause or once onRemoteConnectionStateChanged
            // sees a settled state.
            mNetworkUIService.registerUISubscriber(mAssetNetworkUIServiceDataCallback);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.floorListFragmentContainer, MapsListFragment.newInstance(assetId));
        // commitNow attaches the fragment synchronously, so onAttachFragment has stored it and set
        // the listener before onCreate returns.
        transaction.commitNow();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Other fragments, such as the rename fragment added by goToMapNaming, attach without
        // being stored.
        if (fragment instanceof MapsListFragment) {
            mapsListFragment = (MapsListFragment) fragment;
            mapsListFragment.setNavigationListener(this);
        }
    }

    @Override
    public void goToMapPrivacy() {
        // The component registry takes a list of asset IDs; here it holds only this asset.
        ArrayList<String> assetIds = new ArrayList<>();
        assetIds.add(assetId);
        CommonUIComponentRegistry.getInstance().createComponent(assetIds, "map-privacy-settings", "").start(this);
    }

    @Override
    public void goToMapCustomization(String mapId, String mapVersion, int currentRevNum, PersistentMapIdentifier mapIdentifier) {
        // A null identifier leaves whatever the application already holds.
        if (mapIdentifier != null) {
            IRobotApplication application = (IRobotApplication) getApplication();
            if (application != null) {
                application.setPersistentMapIdentifier(mapIdentifier);
            }
        }
        MapsActivityLauncher.launchMapsCustomization(this, assetId, mapId, mapVersion, currentRevNum, false, 0);
    }

    @Override
    public void goToNewMap(boolean trainingRunRequired) {
        // When a training run is required, the request goes to the guide-map flow through
        // goToTrainingRun; otherwise it opens the mapping-tip component.
        if (trainingRunRequired) {
            goToTrainingRun();
        } else {
            ArrayList<String> assetIds = new ArrayList<>();
            assetIds.add(assetId);
            CommonUIComponentRegistry.getInstance().createComponent(assetIds, "mapping-tip", "").start(this);
        }
    }

    @Override
    public void goToMappingTips() {
        String smartMapFlow = SmartMapsOnboardingFlow.MAPPING_TIPS.getFlowId();
        // Started for a result so onActivityResult can spot completion by
        // REQUEST_CODE_ONBOARDING_MAPPING.
        startActivityForResult(SmartMapsOnboardingActivity.createIntent(this, assetId, smartMapFlow), REQUEST_CODE_ONBOARDING_MAPPING);
    }

    @Override
    public void goToTrainingRun() {
        ArrayList<String> assetIds = new ArrayList<>();
        assetIds.add(assetId);
        CommonUIComponentRegistry.getInstance().createComponent(assetIds, "guide-map", "").start(this);
    }

    @Override
    public void goToMapNaming(String mapVersion) {
        FloorNameListFragment fragment = FloorNameListFragment.newInstance(assetId, mapVersion, FloorNameListFragment.Mode.Rename);
        // Added on top of the list in the same container and pushed on the back stack, so back,
        // onBack or onBackToStart pops it and shows the list again; the animations apply on entry
        // and on pop.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up, R.anim.slide_out_down)
                .add(R.id.floorListFragmentContainer, fragment, "FloorNameListFragment")
                .addToBackStack("FloorNameListFragment")
                .commit();
    }

    @Override
    public void goToMapsNotSupported() {
        AboutSmartMapsActivity_.intent(this).assetId(assetId).start();
    }

    @Override
    public void goToMapsDisabled() {
        GoToMapPrivacyActivity_.intent(this).assetId(assetId).start();
    }

    @Override
    public void goToMapTroubleshootingScreen(String mapId, String mapVersion, int currentRevNum) {
        // The current revision number is passed on as the learning percent.
        TroubleshootPersistentMapActivity_.intent(this)
                .assetId(assetId)
                .mapId(mapId)
                .mapVersion(mapVersion)
                .learningPercent(currentRevNum)
                .start();
    }

    @Override
    public void goToMapCopy() {
        MapsActivityLauncher.launchMapCopy(this, assetId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is never cleared, so this check passes on each resume;
        // mIsConnectionErrorDialogShown keeps it to one dialog.
        if (hasInvalidNetwork() || mCreatedWithoutConnection) {
            showConnectionErrorDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Safe to call whether or not onCreate registered the callback; the callback is always
        // non-null.
        if (mNetworkUIService != null) mNetworkUIService.unregisterSubscriber(mAssetNetworkUIServiceDataCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ONBOARDING_MAPPING) {
            // The user stays here unless the result is RESULT_OK and completion_result is true.
            if (resultCode == RESULT_OK && data.getBooleanExtra("completion_result", false)) {
                // User completed mapping tips so navigate them to the clean screen.
                AppUIComponentBridge.getInstance().goToCleanScreen(this);
            }
        } else {
            // When launched from a push notification, navigate user back to previous screen.
            if (isLaunchedFromPushNotification()) {
                // Any other request code, after a push launch, leaves this screen by way of back.
                onBackPressed();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBack() {
        // Pops the top back stack entry, such as the rename fragment; an empty stack leaves the
        // screen unchanged.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackToStart() {
        getSupportFragmentManager().popBackStack();
    }

    private boolean hasInvalidNetwork() {
        // A virtual asset never counts as an invalid network, whatever the phone's connectivity.
        return !IRUtils.getPMIAssetInfo(assetId).getIsVirtual() && !IRUtils.isDeviceConnectedToAnyNetwork();
    }

    private boolean missingRemoteToAsset() {
        // Any state other than Connected counts as missing, including Connecting.
        return AssetConnectionUtils.getAssetConnectionState(assetId).getRemoteNetworkState() != NetworkState.Connected;
    }

    private void onRemoteConnectionStateChanged(NetworkState state) {
        // Connecting is transient, so the subscription stays to wait for the final state. Any
        // other state ends it. Connected then does nothing more, and any other state shows the
        // dialog now if in the foreground, or sets the flag for onResume.
        if (state != NetworkState.Connecting) {
            if (mNetworkUIService != null) mNetworkUIService.unregisterSubscriber(mAssetNetworkUIServiceDataCallback);
            if (state != NetworkState.Connected) {
                if (getInForeground()) {
                    showConnectionErrorDialog();
                } else {
                    mCreatedWithoutConnection = true;
                }
            }
        }
    }

    private void showConnectionErrorDialog() {
        if (!mIsConnectionErrorDialogShown) {
            mLog.i(LOG_TAG, "Missing network connection. Forcing the user back to Clean Activity.");
            IRUtils.showDefaultConnectionErrorDialog(this);
            mIsConnectionErrorDialogShown = true;
        }
    }
}
