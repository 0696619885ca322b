/*
 * Shows one asset's training-run screen and starts a training mission once a maps view model
 * reports the robot is ready. onCreate reads the asset and map extras, binds the views, fills the
 * text in init, then creates the view model under the "TrainRobot" scope. Tapping start first
 * checks that persistent-map learning is supported. If it is, the screen asks the view model
 * whether a TRAIN command is ready. The observer, registered only between onStart and onStop,
 * either shows the model's alert dialog or calls startMission and moves to the clean screen.
 */
package com.ixvetix.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.bridge.AppUIComponentBridge;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.core.Assembler;
import com.ixvetix.core.AssetCapabilityUtils;
import com.ixvetix.core.CommandType;
import com.ixvetix.core.CoreViewModelCallback;
import com.ixvetix.core.CoreViewModelCompletionCallback;
import com.ixvetix.core.CoreViewModelCompletionResult;
import com.ixvetix.core.CoreViewModelFactory;
import com.ixvetix.core.CoreViewModelIdentifier;
import com.ixvetix.core.LegacyMapsUIService;
import com.ixvetix.core.MapsIntermediateViewModel;
import com.ixvetix.core.MapsIntermediateViewState;
import com.ixvetix.core.MissionUIService;
import com.ixvetix.core.MissionUIServiceCommand;
import com.ixvetix.core.MissionUIServiceData;
import com.ixvetix.core.PMIApplicationService;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SettingsUIService;
import com.ixvetix.core.SettingsUIServiceCommand;
import com.ixvetix.core.SettingsUIServiceData;

import java.util.ArrayList;
import java.util.Collections;

/**
 * An Activity class to allow the customer to train their robot.
 */
public class TrainRobotActivity extends BaseFragmentActivity {
    public static final String TAG = "TrainRobotActivity";

    /**
     * Intent extra keys read in onCreate. TroubleshootMapDetailActivity puts all four when it
     * opens this screen for another run.
     */
    public static final String ASSET_ID_EXTRA = "assetId";

    public static final String ONE_MORE_RUN_EXTRA = "oneMoreRun";

    public static final String PMAP_ID_EXTRA = "pmapId";

    public static final String PMAP_VERSION_EXTRA = "pmapVersion";

    /**
     * The same scope string is passed when the view model is created and when it is destroyed, so
     * the two calls must keep using this one constant.
     */
    private static final String TRAIN_ROBOT_SCOPE = "TrainRobot";

    private String assetId;

    /**
     * Stays false when the extra is absent. It chooses between the two branches of startMission.
     */
    private boolean oneMoreRun = false;

    /**
     * pmapId and pmapVersion are used only by the one-more-run branch of startMission, so they may
     * stay null otherwise.
     */
    private String pmapId;

    private String pmapVersion;

    private ImageButton cancelButton;

    private ButtonComponent startTrainingRun;

    private CustomTextView title;

    private CustomTextView guidelineDescriptions;

    private FrameLayout setupResourceContainer;

    private SettingsUIService mSettingsUIService;

    private LegacyMapsUIService mLegacyMapsUIService;

    private MissionUIService mMissionUIService;

    /**
     * Stays null when no view model factory is available, and is reset to null in
     * destroyViewModel. The lifecycle methods check it before use.
     */
    MapsIntermediateViewModel mMapsIntermediateViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before the layout is inflated, so views, services and the view model are never
        // set up for this instance.
        if (isAssetDataMissing()) {
            return;
        }

        setContentView(R.layout.activity_train_robot);

        Bundle extras = getIntent().getExtras();
        // A key is read only when present, so a missing extra leaves the field at null or false.
        if (extras != null) {
            if (extras.containsKey(ASSET_ID_EXTRA)) {
                assetId = extras.getString(ASSET_ID_EXTRA);
            }
            if (extras.containsKey(PMAP_ID_EXTRA)) {
                pmapId = extras.getString(PMAP_ID_EXTRA);
            }
            if (extras.containsKey(PMAP_VERSION_EXTRA)) {
                pmapVersion = extras.getString(PMAP_VERSION_EXTRA);
            }
            if (extras.containsKey(ONE_MORE_RUN_EXTRA)) {
                oneMoreRun = extras.getBoolean(ONE_MORE_RUN_EXTRA);
            }
        }

        // Views must be bound before init, because init writes text and an image into them. The
        // view model comes last.
        bindViewsInLayout();

        init();
        initViewModel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Observing only while started means view-state changes are handled only while the screen
        // is visible.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyViewModel();
    }

    private void bindViewsInLayout() {
        cancelButton = (ImageButton) findViewById(R.id.cancelButton);
        title = (CustomTextView) findViewById(R.id.title);
        guidelineDescriptions = (CustomTextView) findViewById(R.id.guidelineDescriptions);
        startTrainingRun = (ButtonComponent) findViewById(R.id.startTrainingRun);
        setupResourceContainer = (FrameLayout) findViewById(R.id.setupResourceContainer);

        // The click handlers just forward to private methods. The null checks skip any view
        // missing from the layout.
        if (startTrainingRun != null) {
            startTrainingRun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startTrainingRun();
                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelButton();
                }
            });
        }
    }

    private void init() {
        // Every lookup here is keyed by assetId, so this needs the asset extra to have been read
        // first.
        PMIAssetInfo assetInfo = PMIApplicationService.getInstance().getAsset(assetId).getAssetInfo();
        mSettingsUIService = RegistryService.getInstance().getSettingsUIService(assetId);
        mLegacyMapsUIService = Assembler.getInstance().getLegacyMapUIService(assetId);
        mMissionUIService = RegistryService.getInstance().getMissionUIService(assetId);

        // True only for an asset that is both cloud capable and able to mop. It only decides which
        // description string is shown.
        boolean isBraava = AssetCapabilityUtils.isPMIAssetCloudCapable(assetInfo)
                && AssetCapabilityUtils.canPMIAssetMop(assetInfo);

        title.setText(getString(R.string.pmaps_training_run_info_title));
        startTrainingRun.setText(R.string.start_a_training_run);

        // The tip image is built in code and added to the container. Each call of init would add
        // another copy.
        ImageView setupResourceImageView = new ImageView(this);
        setupResourceImageView.setImageResource(R.drawable.persistent_maps_tip_2);
        setupResourceImageView.setAdjustViewBounds(true);
        setupResourceContainer.addView(setupResourceImageView);

        // Both strings are formatted with the asset's name.
        String descriptionText = isBraava ?
                getString(R.string.pmaps_braava_training_run_info_description, assetInfo.getName()) :
                getString(R.string.pmaps_training_run_info_description, assetInfo.getName());
        guidelineDescriptions.setText(descriptionText);
    }

    /**
     * Handles start training run button click.
     */
    private void startTrainingRun() {
        // Support is read from the settings service's current data. When learning is not
        // supported, the user goes to the clean screen and no training starts.
        if (!isPmapsLearningSupported()) {
            Log.i(TAG, "Cannot enable pmap learning, pmaps not supported.");
            goToCleanScreen();
            return;
        }

        if (mMapsIntermediateViewModel != null) {
            // Asks for readiness only. Any alert dialog or go-ahead that follows arrives as a
            // view-state change in mViewModelCallback.
            mMapsIntermediateViewModel.checkCommandReadiness(CommandType.TRAIN);
        }
    }

    /**
     * Start mission after alert dialog response.
     */
    private void startMission() {
        // For another run on an existing map, a StartOneMoreRun request carries TRAIN plus the map
        // id and version. The learning setting is not touched.
        if (oneMoreRun) {
            Log.i(TAG, "Send training command with one more run.");
            MissionUIServiceData data =
                    RegistryService.getInstance().createMissionUIServiceData();
            data.setRunActionCommandType(CommandType.TRAIN);
            data.setRunActionMapId(pmapId, pmapVersion);
            if (mMissionUIService != null) {
                mMissionUIService.sendServiceCommand(
                        MissionUIServiceCommand.StartOneMoreRun, data);
            } else {
                Log.i(TAG, "Cannot send one more run command, mMissionUIService is null.");
            }
        } else {
            // On a first training, the learning setting is switched on before the TRAIN command is
            // sent, so the setting update always comes first.
            SettingsUIServiceData data = RegistryService.getInstance().createSettingsUIServiceData();
            data.setPMapLearningAllowed(true);
            mSettingsUIService.sendCommand(SettingsUIServiceCommand.UpdateSetting, data);
            if (mMissionUIService != null) {
                // Send start training cleaning
                mMissionUIService.sendCommand(CommandType.TRAIN);
            } else {
                Log.i(TAG, "Cannot send training command, mMissionUIService is null.");
            }
        }
    }

    private void goToCleanScreen() {
        AppUIComponentBridge.getInstance().goToCleanScreen(this);
    }

    /**
     * Handles cancel button click.
     */
    private void cancelButton() {
        finish();
    }

    private boolean isPmapsLearningSupported() {
        // Walks the settings data down to the learning setting. The result is true only when that
        // setting reports it is supported.
        return mSettingsUIService.getServiceData().getMapSetting().getPMapLearningAllowed().getIsSupported();
    }

    private void initViewModel() {
        CoreViewModelFactory factory = RegistryService.getInstance().getViewModelFactory();
        if (factory != null) {
            // The view model is created for a list holding just this screen's asset.
            ArrayList<String> assetIds = new ArrayList<>(Collections.singleton(assetId));
            mMapsIntermediateViewModel = (MapsIntermediateViewModel) factory.createViewModel(
                    MapsIntermediateViewModel.getTypeName(),
                    TRAIN_ROBOT_SCOPE,
                    assetIds,
                    "DEFAULT_VIEW_STATE",
                    mViewModelCompletionCallback
            );
        }
    }

    /**
     * The view model is destroyed by type name and scope, matching the create call. The field is
     * cleared in every case.
     */
    private void destroyViewModel() {
        if (mMapsIntermediateViewModel != null) {
            CoreViewModelFactory factory = RegistryService.getInstance().getViewModelFactory();
            factory.destroyViewModel(
                    MapsIntermediateViewModel.getTypeName(),
                    TRAIN_ROBOT_SCOPE
            );

        }
        mMapsIntermediateViewModel = null;
    }

    private final CoreViewModelCallback mViewModelCallback = new CoreViewModelCallback() {
        @Override
        public void onViewStateChanged(CoreViewModelIdentifier identifier) {
            // Reads the model's current state on each change. Configurations other than the two
            // handled here are ignored.
            MapsIntermediateViewState viewState = mMapsIntermediateViewModel.currentState();
            switch (viewState.getConfiguration()) {
                case "AlertDialog":
                    // The positive button is passed back to the view model, which can then move on
                    // to a later state such as ReadyToStartMission.
                    showAlertDialog(viewState.getAlertDialog(), () -> {
                        mMapsIntermediateViewModel.alertDialogPositiveButtonPressed();
                        return null;
                    });
                    break;

                case "ReadyToStartMission":
                    // Sends the mission first and then leaves for the clean screen. This activity
                    // does not finish itself here.
                    startMission();
                    goToCleanScreen();
                    break;
            }
        }
    };

    private final CoreViewModelCompletionCallback mViewModelCompletionCallback = new CoreViewModelCompletionCallback() {
        @Override
        public void onComplete(CoreViewModelCompletionResult completionResult) {
            // The completion result is only logged.
            Log.d(TAG, "onComplete: " + completionResult.resultCode());
        }
    };
}
