/*
 * Shows one troubleshooting page for a persistent map and offers an action that depends on
 * helpType. Understanding plays a looping video, Incomplete offers cleaning or training runs, and
 * Inaccurate offers deleting the map. The inputs assetId, helpType, descriptionResource, mapId,
 * mapVersion and learningPercent are read but never assigned in this class, so they must be set
 * before viewDidLoad builds the screen. A maps view model is created in onCreate under the
 * "MapTroubleshooting" scope and observed between onStart and onStop. When it reaches
 * ReadyToStartMission, a TRAIN mission is sent through startMission. startMission chooses between
 * a one-more-run request on the current map and a plain command, based on learningPercent.
 */
package com.ixvetix.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.Assembler;
import com.ixvetix.core.AssetCapabilityUtils;
import com.ixvetix.core.CommandType;
import com.ixvetix.core.CoreViewModelCallback;
import com.ixvetix.core.CoreViewModelCompletionCallback;
import com.ixvetix.core.CoreViewModelCompletionResult;
import com.ixvetix.core.CoreViewModelFactory;
import com.ixvetix.core.CoreViewModelIdentifier;
import com.ixvetix.core.LegacyMapsUIService;
import com.ixvetix.core.LegacyMapsUIServiceCommand;
import com.ixvetix.core.LegacyMapsUIServiceData;
import com.ixvetix.core.MapId;
import com.ixvetix.core.MapType;
import com.ixvetix.core.MapsIntermediateViewModel;
import com.ixvetix.core.MapsIntermediateViewState;
import com.ixvetix.core.MapsUIService;
import com.ixvetix.core.MapsUIServiceCommand;
import com.ixvetix.core.MapsUIServiceData;
import com.ixvetix.core.MissionUIService;
import com.ixvetix.core.MissionUIServiceCommand;
import com.ixvetix.core.MissionUIServiceData;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.RegistryService;
import com.ixvetix.home.util.IRUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;

/**
 * An Activity class to show persistent map data in details.
 */
public class TroubleshootMapDetailActivity extends BaseToolbarFragmentActivity {
    private static final String LOG_TAG = LogUtils.generateLogTagName("TroubleshootMapDetailActivity");

    /**
     * Compared with learningPercent in startMission. For example, 100 selects StartOneMoreRun with
     * the map id, while 99 sends a plain command.
     */
    private static final int LEARNING_COMPLETE = 100;
    /**
     * The same scope is used to create and to destroy the view model.
     */
    private static final String TROUBLESHOOT_MAP_DETAIL_SCOPE = "MapTroubleshooting";

    /**
     * Source-only constants that the switch in viewDidLoad compares with helpType. The values are
     * 0 to 2, and any other value falls to the default case.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PersistentMapHelpType {
        int Understanding = 0;
        int Incomplete = 1;
        int Inaccurate = 2;
    }

    String assetId;
    int helpType;
    int descriptionResource;
    String mapId;
    String mapVersion;
    /**
     * The default title, applied in onExtrasInjected unless it is replaced before then.
     */
    int toolbarTitle  = R.string.troubleshooting_persistent_maps_list_title;
    int learningPercent;
    /**
     * Optional. It is attached to the delete request only when it is non-null.
     */
    String rendererViewId;
    private MapsUIService mMapsUIService;
    private MissionUIService mMissionUIService;
    private LegacyMapsUIService mLegacyMapsUIService;

    CustomVideoView video;
    TextView description;
    ButtonComponent startCleaningRun;
    ButtonComponent startTrainingRun;
    ButtonComponent deleteMap;
    /**
     * Holds the persistent map identifier. viewDidLoad reads it, and the delete dialog clears it.
     */
    IRobotApplication mApplication;
    MapsIntermediateViewModel mMapsIntermediateViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is built with whatever assetId holds when onCreate runs.
        initViewModel();
    }

    protected void onExtrasInjected() {
        // Skips the toolbar setup when asset data is missing.
        if (isAssetDataMissing()) {
            return;
        }
        setToolbarTitle(toolbarTitle, null);
        setToolbarHomeAsUpNavigation(true, R.drawable.ic_arrow_back);
        setToolbarShowBackNavigation(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mMapsIntermediateViewModel != null) {
            mMapsIntermediateViewModel.registerObserver(mViewModelCallback);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMapsIntermediateViewModel != null) {
            mMapsIntermediateViewModel.unregisterObserver(mViewModelCallback);
        }
    }

    /**
     * The toolbar's back button just closes this screen.
     */
    protected void onToolbarBackSelected() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyViewModel();
    }

    public void viewDidLoad() {
        if (isAssetDataMissing()) {
            return;
        }

        // A null asset id is a hard failure, so an AssertionError is thrown instead of returning
        // quietly.
        if (assetId == null) {
            throw new AssertionError("Failed to set assetId");
        }

        // The per-asset logger set here is the mLog used by the click handlers below.
        setLogger(Log.getAssetLogger(assetId));

        // Initialize things
        PMIAssetInfo assetInfo = IRUtils.getPMIAssetInfo(assetId);
        boolean isBraava = AssetCapabilityUtils.isPMIAssetCloudCapable(assetInfo) && AssetCapabilityUtils.canPMIAssetMop(
                assetInfo);

        mMapsUIService = Assembler.getInstance().getMapsUIService(assetId);
        mLegacyMapsUIService = Assembler.getInstance().getLegacyMapUIService(assetId);
        mMissionUIService = RegistryService.getInstance().getMissionUIService(assetId);

        // Tells the legacy maps service which persistent map id the application holds before any
        // button can act on the map.
        LegacyMapsUIServiceData data = LegacyMapsUIServiceData.create();
        data.setCustomizationMapId(mApplication.getPersistentMapIdentifier());
        mLegacyMapsUIService.sendCommand(LegacyMapsUIServiceCommand.SetPersistentMapId, data);

        startTrainingRun.setText(isBraava ? R.string.add_a_training_run : R.string.start_a_training_run);

        // An unknown helpType only logs a warning. The training button gets its label, but no
        // listeners are attached.
        switch (helpType) {
            case PersistentMapHelpType.Understanding:
                video.setSource(R.raw.understanding_smart_maps);
                // The video gets full width and the height reported by the view, and loops.
                video.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        video.getScaledVideoHeight()));
                video.setLooping(true);
                video.start();
                description.setText(getString(descriptionResource, IRUtils.getAssetName(assetId)));
                break;
            case PersistentMapHelpType.Incomplete:
                description.setText(getString(descriptionResource, IRUtils.getAssetName(assetId)));
                // Mopping cloud assets hide the cleaning button. Their training button opens
                // TrainRobotActivity instead of running the readiness check.
                final boolean showOnlyTwoButtons = isBraava;
                if (showOnlyTwoButtons) {
                    startCleaningRun.setVisibility(View.GONE);
                } else {
                    startCleaningRun.setVisibility(View.VISIBLE);

                    startCleaningRun.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mLog.d(LOG_TAG, "Attempt to start a new cleaning mission.");
                            // A cleaning run is sent straight away as START, with no readiness
                            // check, and then the asset's home screen is shown.
                            startMission(CommandType.START);
                            AnalyticsSubsystem.getInstance().trackAssetEvent("pmap troubleshooting incomplete clean button pressed", assetId);
                            IRUtils.showHomeScreenForCurrentAsset(TroubleshootMapDetailActivity.this);
                        }
                    });
                }
                startTrainingRun.setVisibility(View.VISIBLE);
                startTrainingRun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mLog.d(LOG_TAG, "Attempt to start a new training mission.");
                        if (showOnlyTwoButtons) {
                            // Passes oneMoreRun as true with the map id and version, so
                            // TrainRobotActivity sends StartOneMoreRun for this map.
                            Intent intent = new Intent(TroubleshootMapDetailActivity.this, TrainRobotActivity.class);
                            intent.putExtra(TrainRobotActivity.ASSET_ID_EXTRA, assetId);
                            intent.putExtra(TrainRobotActivity.ONE_MORE_RUN_EXTRA, true);
                            intent.putExtra(TrainRobotActivity.PMAP_ID_EXTRA, mapId);
                            intent.putExtra(TrainRobotActivity.PMAP_VERSION_EXTRA, mapVersion);
                            startActivity(intent);

                        } else {
                            AnalyticsSubsystem.getInstance().trackAssetEvent("pmap troubleshooting incomplete train button pressed", assetId);
                            if (mMapsIntermediateViewModel != null) {
                                // On the non-mop path, training starts only when the view model
                                // reaches ReadyToStartMission in mViewModelCallback.
                                mMapsIntermediateViewModel.checkCommandReadiness(CommandType.TRAIN);
                            }
                        }
                    }
                });
                break;
            case PersistentMapHelpType.Inaccurate:
                description.setText(getString(descriptionResource, IRUtils.getAssetName(assetId)));
                // Deleting always goes through the confirmation dialog first.
                deleteMap.setVisibility(View.VISIBLE);
                deleteMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDeleteMapDialog();
                    }
                });
                break;
            default:
                mLog.w(LOG_TAG, "Unexpected help type. Showing empty screen.");
                break;
        }
    }

    private void initViewModel() {
        CoreViewModelFactory factory = RegistryService.getInstance().getViewModelFactory();
        if (factory != null) {
            ArrayList<String> assetIds = new ArrayList<>(Collections.singleton(assetId));
            mMapsIntermediateViewModel = (MapsIntermediateViewModel) factory.createViewModel(
                    MapsIntermediateViewModel.getTypeName(),
                    TROUBLESHOOT_MAP_DETAIL_SCOPE,
                    assetIds,
                    "DEFAULT_VIEW_STATE",
                    mViewModelCompletionCallback
            );
        }
    }

    private void destroyViewModel() {
        if (mMapsIntermediateViewModel != null) {
            CoreViewModelFactory factory = RegistryService.getInstance().getViewModelFactory();
            factory.destroyViewModel(
                    MapsIntermediateViewModel.getTypeName(),
                    TROUBLESHOOT_MAP_DETAIL_SCOPE
            );

        }
        mMapsIntermediateViewModel = null;
    }

    private final CoreViewModelCallback mViewModelCallback = new CoreViewModelCallback() {
        @Override
        public void onViewStateChanged(CoreViewModelIdentifier identifier) {
            // Configurations other than the two handled here are ignored.
            MapsIntermediateViewState viewState = mMapsIntermediateViewModel.currentState();
            switch (viewState.getConfiguration()) {
                case "AlertDialog":
                    showAlertDialog(viewState.getAlertDialog(), () -> {
                        mMapsIntermediateViewModel.alertDialogPositiveButtonPressed();
                        return null;
                    });
                    break;

                case "ReadyToStartMission":
                    // Only training goes through this callback. The cleaning button sends its
                    // mission directly.
                    startMission(CommandType.TRAIN);
                    IRUtils.showHomeScreenForCurrentAsset(TroubleshootMapDetailActivity.this);
                    break;
            }
        }
    };

    private final CoreViewModelCompletionCallback mViewModelCompletionCallback = new CoreViewModelCompletionCallback() {
        @Override
        public void onComplete(CoreViewModelCompletionResult completionResult) {
            Log.d(LOG_TAG, "onComplete: " + completionResult.resultCode());
        }
    };

    /**
     * Relies on viewDidLoad having set mMissionUIService. For example, with learningPercent at 100
     * and type TRAIN, a StartOneMoreRun request is sent with mapId and mapVersion. At 0 or 55,
     * only sendCommand(TRAIN) is sent, with no map attached.
     */
    private void startMission(CommandType type) {
        if (learningPercent == LEARNING_COMPLETE) {
            MissionUIServiceData data = RegistryService.getInstance().createMissionUIServiceData();
            data.setRunActionCommandType(type);
            data.setRunActionMapId(mapId, mapVersion);
            mMissionUIService.sendServiceCommand(
                    MissionUIServiceCommand.StartOneMoreRun, data);
        } else {
            mMissionUIService.sendCommand(type);
        }
    }

    private void showDeleteMapDialog() {
        // Because the dialog is not cancelable, only Yes or No can close it. No just closes it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete_map_confirmation_title)
                .setMessage(R.string.delete_map_confirmation_message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mLog.d(LOG_TAG, "Attempt to archive map.");

                        // Clears the application's persistent map id before the delete request is
                        // sent.
                        mApplication.setPersistentMapIdentifier(null);

                        // Delete pmap
                        MapsUIServiceData mapsUIServiceData =
                                RegistryService.getInstance().createMapsUIServiceData();
                        if (rendererViewId != null) {
                            mapsUIServiceData.setViewId(rendererViewId);
                        }
                        // mapVersion is passed for both version arguments, with the map type
                        // Unknown.
                        mapsUIServiceData.setMapId(new MapId(mapId, mapVersion, mapVersion, MapType.Unknown));
                        mMapsUIService.sendCommand(MapsUIServiceCommand.DeleteMap, mapsUIServiceData);

                        AnalyticsSubsystem.getInstance().trackAssetEvent("pmap troubleshooting wrong delete button pressed", assetId);

                        // With CLEAR_TOP, an existing FloorPlanActivity in the task comes back to
                        // the front, and the activities above it are cleared.
                        Intent intent = FloorPlanActivity.createIntent(TroubleshootMapDetailActivity.this, assetId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        // The dialog is dismissed only after the delete request, the analytics
                        // event and the navigation have all been issued.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
