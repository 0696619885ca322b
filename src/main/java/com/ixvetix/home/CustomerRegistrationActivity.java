/*
 * Shows the last personalization step of asset setup for the asset whose id arrives as an intent
 * extra. init runs once the views are bound and picks one of two layouts. Mopping assets flagged
 * by isBraava get a name field and wait for the maintenance service to report a product id. Other
 * assets play a success movie with a replay button. The mission callback keeps
 * mShouldShowBagMissing in step with the dock state, and the Done click reads that flag to choose
 * between the bag-missing help video and the home screen.
 */
package com.ixvetix.home;

import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.AssetCapabilityUtils;
import com.ixvetix.core.AssetSetupUIServiceData;
import com.ixvetix.core.AssetValidationResult;
import com.ixvetix.core.CommonUtilities;
import com.ixvetix.core.DockState;
import com.ixvetix.core.MaintenanceServiceState;
import com.ixvetix.core.MaintenanceUIService;
import com.ixvetix.core.MaintenanceUIServiceCommand;
import com.ixvetix.core.MaintenanceUIServiceData;
import com.ixvetix.core.MaintenanceUIServiceDataCallback;
import com.ixvetix.core.MissionServiceState;
import com.ixvetix.core.MissionUIService;
import com.ixvetix.core.MissionUIServiceData;
import com.ixvetix.core.MissionUIServiceDataCallback;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SettingsUIService;
import com.ixvetix.core.SettingsUIServiceCommand;
import com.ixvetix.core.SettingsUIServiceData;
import com.ixvetix.core.StringSetting;
import com.ixvetix.home.rest.CustomerCareRestClient;
import com.ixvetix.home.util.AssetMovieFactory;
import com.ixvetix.home.util.AssetMovieLocation;
import com.ixvetix.home.util.IRUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EActivity(R.layout.activity_setup_personalize)
public class CustomerRegistrationActivity extends BaseFragmentActivity implements CustomVideoView.VideoStatusListener {

    private static final String TAG = CustomerRegistrationActivity.class.getSimpleName();

    /**
     * Filled from the launching intent's "assetId" extra by the generated subclass before init
     * runs; the logger and every service lookup on this screen are keyed by it.
     */
    @Extra
    String assetId;

    @ViewById
    CustomVideoView customVideoView;

    @ViewById
    ImageButton replayButton;

    @ViewById
    LinearLayout videoViewContainer;

    @ViewById
    LinearLayout robotInfoContainer;

    @ViewById
    EditText robotNameInput;

    @ViewById
    ButtonComponent btnDone;

    @ViewById
    ProgressBar loading;

    @ViewById
    ProgressBar segmentedProgressBar;

    CustomerCareRestClient customerRestClient;

    IRobotApplication app;

    /**
     * Largest share of the display height the success movie may take; showAnimation clamps the
     * video height to it.
     */
    private final double SCREEN_FRACTION = 0.5;

    private AlphaAnimation mFadeInAnimation;
    private AlphaAnimation mFadeOutAnimation;

    private MissionUIService mMissionUIService = null;
    private MissionUIServiceDataCallbackImpl mMissionUIServiceDataCallback =
            new MissionUIServiceDataCallbackImpl();
    /**
     * Written by the mission callback on each DockInfo change that carries a dock state, and read
     * only when Done is pressed, so the latest report before that click wins.
     */
    private boolean mShouldShowBagMissing = false;

    // Maintenance service used to register new Altadena devices
    private MaintenanceUIService mMaintenanceUIService;

    // Settings service used to store the registration state and name of the robot
    private SettingsUIService mSettingsUIService;

    // Name of new robot. Taken from the asset setup service, or from the user's input when registering.
    private String mName;

    // product id of new robot. Set once the maintenance service reports it
    private String mProductId = "";

    // Does the robot use the Altadena registration screens?
    private boolean isBraava = false;

    /**
     * Set up the screen and get the UI services for the asset
     */
    public void init() {

        // When isAssetDataMissing() reports true, no layout, flag or service below is set up.
        if (isAssetDataMissing()) {
            return;
        }

        // Routes mLog output to the logger for this asset, so the callbacks' log lines are tagged
        // with it.
        setLogger(Log.getAssetLogger(assetId));

        PMIAssetInfo assetInfo = IRUtils.getPMIAssetInfo(assetId);

        // The setup service's name is only a starting value; on the mopping path registerAltadena
        // replaces mName with the typed text or a series name.
        AssetSetupUIServiceData assetSetupUIServiceData = RegistryService.getInstance().getAssetSetupUIService().getServiceData();
        if (assetSetupUIServiceData != null) {
            mName = assetSetupUIServiceData.getAssetName();
        }

        segmentedProgressBar.setVisibility(View.GONE);

        // This flag decides the layout here and also whether onStart and onStop handle the
        // maintenance subscription, so it must be set before those run.
        isBraava = AssetCapabilityUtils.isPMIAssetNonCloudCapableMopping(assetInfo);

        replayButton.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.MULTIPLY);

        mFadeInAnimation = IRUtils.createAlphaAnimation(0.0f, 1.0f, 000, 200, true);
        mFadeOutAnimation = IRUtils.createAlphaAnimation(1.0f, 0.0f, 100, 200, true);

        segmentedProgressBar.setProgress(segmentedProgressBar.getMax());

        //Create a client to be used to communicate with the customer care API
        customerRestClient = IRUtils.getUpdatedCustomerCareRestClient(this);

        // Mopping path: the spinner shown later by onStart keeps Done hidden until the maintenance
        // callback delivers a product id.
        if (isBraava) {
            setHeaderTitle(R.string.braavajet_personalize);
            videoViewContainer.setVisibility(View.GONE);
            robotInfoContainer.setVisibility(View.VISIBLE);
        } else {
            // Nothing needs to load on this path, so Done is shown at once while the movie plays.
            setHeaderTitleWithoutScaling(R.string.setup_complete);
            videoViewContainer.setVisibility(View.VISIBLE);
            robotInfoContainer.setVisibility(View.GONE);
            showAnimation();
            loadingFinished();
        }

        // These services are fetched here because onStart, which runs after onCreate and so after
        // init, subscribes to them at once.
        mMissionUIService = RegistryService.getInstance().getMissionUIService(assetId);
        mSettingsUIService = RegistryService.getInstance().getSettingsUIService(assetId);
        mMaintenanceUIService = RegistryService.getInstance().getMaintenanceUIService(assetId);
    }

    /**
     * Back presses are ignored, so the screen can only be left through Done.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    /**
     * While loading, Done is hidden, so it can't be pressed before the product id is known.
     */
    public void loadingStarted() {
        loading.setVisibility(View.VISIBLE);
        btnDone.setVisibility(View.GONE);
    }

    public void loadingFinished() {
        loading.setVisibility(View.GONE);
        btnDone.setVisibility(View.VISIBLE);
    }

    public void showAnimation() {
        PMIAssetInfo assetInfo = IRUtils.getPMIAssetInfo(assetId);

        // The movie is looked up by the asset's SKU for the provisioning-success location.
        final int animationRes = AssetMovieFactory.getMovieResourceForSku(AssetMovieLocation.Provisioning_Success, assetInfo.getSku());
        customVideoView.setSource(animationRes);

        final int videoHeight = customVideoView.getScaledVideoHeight();

        // Example: with a display 1920 pixels tall, maxHeight is 960, so a scaled video 1200
        // pixels high is shown at 960 while one 700 high keeps 700.
        final int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * SCREEN_FRACTION);

        customVideoView.setVideoStatusListener(this);
        customVideoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, videoHeight >= maxHeight ? maxHeight : videoHeight));
        customVideoView.setVisibility(View.VISIBLE);
        customVideoView.start();
        // The replay button stays hidden until videoFinished fades it in.
        replayButton.setVisibility(View.INVISIBLE);
    }

    @Click(R.id.btnDone)
    public void validateAndRegister() {

        // Disabled straight away so a second tap can't send the registration commands twice.
        btnDone.setEnabled(false);
        loading.setVisibility(View.VISIBLE);

        // Registration runs only for mopping assets when account info exists; in every case the
        // next screen opens right after, without waiting for any command result.
        if ((RegistryService.getInstance().getAccountService().getAccountInfo() != null) &&
                isBraava) {
            registerAltadena();
        }
        startNextActivity();
    }

    @Click(R.id.replayButton)
    public void replayButton() {
        // The button stays unclickable until the restarted video finishes or fails again.
        replayButton.setClickable(false);
        replayButton.startAnimation(mFadeOutAnimation);
        customVideoView.restart();
    }

    protected void startNextActivity() {
        // Example: if the last DockInfo report had dock state 350, the help video opens instead of
        // the home screen.
        if (mShouldShowBagMissing) {
            VideoHelpActivity_.intent(this).titleId(R.string.autoevac_bag_missing_help_title).resId(R.raw.tianjin_bag_missing)
                    .isImageRes(false).infoText(IRUtils.getTextArray(R.array.autoevac_bag_missing_descriptions, getResources())).showActionButton(true).shouldBackActAsActionButton(true)
                    .proceedToCleanScreen(true).start();
            AnalyticsSubsystem.getInstance().trackAssetEvent("evacuation dock bag missing help content viewed", assetId);
        } else {
            IRUtils.showHomeScreenForCurrentAsset(this);
        }
        // Finishing here means this screen is not left on the back stack behind the next one.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMissionUIService.registerUISubscriber(mMissionUIServiceDataCallback);

        // Shows the spinner until the maintenance callback reports the product id and calls
        // loadingFinished.
        if (isBraava) {
            loadingStarted();
            mMaintenanceUIService.registerUISubscriber(mMaintenanceUIServiceDataCallback);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors onStart, so neither callback fires while the activity is stopped.
        mMissionUIService.unregisterSubscriber(mMissionUIServiceDataCallback);

        if (isBraava) {
            mMaintenanceUIService.unregisterSubscriber(mMaintenanceUIServiceDataCallback);
        }
    }

    @Override
    public void onVideoStatusChanged(CustomVideoView.VideoStatus status) {
        if (status == CustomVideoView.VideoStatus.Finished) {
            videoFinished();
        }
    }

    @Override
    public void onVideoError(int what, int extra) {
        // Errors whose extra code is MEDIA_ERROR_MALFORMED or MEDIA_ERROR_UNSUPPORTED do not bring
        // back the replay button; any other error code is treated like a finished video.
        if (extra != MediaPlayer.MEDIA_ERROR_MALFORMED && extra != MediaPlayer.MEDIA_ERROR_UNSUPPORTED)
            videoFinished();
    }

    private void videoFinished() {
        replayButton.startAnimation(mFadeInAnimation);
        replayButton.setClickable(true);
    }

    /**
     * Watches mission service updates only to track whether the dock reports a missing bag.
     */
    private class MissionUIServiceDataCallbackImpl extends MissionUIServiceDataCallback {

        @Override
        public void onMissionUIServiceDataChanged(MissionUIServiceData missionUIServiceData) {
            if (missionUIServiceData == null) {
                mLog.e(TAG, "null service data");
                return;
            }

            ArrayList<MissionServiceState> changeList = missionUIServiceData.getStateChangelist();

            // The change list is logged only when it is not empty, to keep the log quiet.
            if (changeList.size() > 0) {
                mLog.d(TAG, "Change list: " + changeList.toString());
            }

            // Only DockInfo changes matter; a DockInfo change with no dock state leaves the flag
            // as it was.
            for (MissionServiceState change : changeList) {
                switch (change) {
                    case DockInfo:
                        DockState dockState = missionUIServiceData.getDockState();

                        if (dockState != null) {
                            // dock state 350 means the evacuation bag is missing
                            mShouldShowBagMissing = dockState.state() == 350;
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Subscribed only for mopping assets, between onStart and onStop.
     */
    private MaintenanceUIServiceDataCallback mMaintenanceUIServiceDataCallback = new MaintenanceUIServiceDataCallback() {
        @Override
        public void onMaintenanceUIServiceDataChanged(MaintenanceUIServiceData maintenanceUIServiceData) {
            ArrayList<MaintenanceServiceState> changeList = maintenanceUIServiceData.getStateChangelist();

            for (MaintenanceServiceState change : changeList) {
                switch (change) {
                    case AltadenaProductIdForSerialNumberChanged:
                        StringSetting productId = maintenanceUIServiceData.getAltadenaProductIdForSerialNumber();
                        // The id is kept for registerAltadena, and Done is shown again now that
                        // registration has what it needs.
                        mProductId = productId.getValue();

                        loadingFinished();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void registerAltadena() {

        PMIAssetInfo assetInfo = IRUtils.getPMIAssetInfo(assetId);

        // The typed name is read only when Done is pressed, not as the user types.
        mName = robotNameInput.getText().toString();

        AssetValidationResult assetValidationResult = CommonUtilities.validateAssetName(mName);

        // Example: if the typed name fails CommonUtilities.validateAssetName, including an empty
        // field, the series name for the asset's SKU is used instead.
        if (assetValidationResult != AssetValidationResult.Valid) {
            mName = IRUtils.getRobotSeriesName(assetInfo.getSku());
        }

        // Register Altadena product
        MaintenanceUIServiceData maintenanceUIServiceData = RegistryService.getInstance().createMaintenanceUIServiceData();
        // mProductId is still "" here if no product id change has arrived yet.
        maintenanceUIServiceData.setRegistrationProductIdAndName(mProductId, mName);
        mMaintenanceUIService.sendCommand(MaintenanceUIServiceCommand.RegisterForCareAndSupport, maintenanceUIServiceData);

        // Register local Altadena model
        SettingsUIServiceData settingsUIServiceData = RegistryService.getInstance().createSettingsUIServiceData();
        // The same name is saved locally with the registered flag, so the settings service and the
        // maintenance registration agree on it.
        settingsUIServiceData.setRegistered(true);
        settingsUIServiceData.setName(mName);
        mSettingsUIService.sendCommand(SettingsUIServiceCommand.UpdateSetting, settingsUIServiceData);
    }
}
