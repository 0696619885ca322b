package com.ixvetix.home;

import android.os.Parcelable;

import com.ixvetix.core.Assembler;
import com.ixvetix.core.AssetOtaUpdateStatusEvent;
import com.ixvetix.core.ConnectionStateEvent;
import com.ixvetix.core.EventType;
import com.ixvetix.core.platform.eventbus.EventBusHandlerImpl;
import com.ixvetix.home.model.OtaUpgradeStatus;
import com.ixvetix.home.model.rest.LanguagePack;
import com.ixvetix.home.model.rest.RobotLanguagePackV2Item;
import com.ixvetix.home.network.ota.RobotOtaClient;

/**
 * The voice languages of second generation robots. A picked language pack is downloaded and handed
 * to the robot as a meta update; the robot's update events then tell how its installation goes.
 */
public class RoombaV2LanguageListActivity extends RoombaV1LanguageListActivity {

    private EventBusHandlerImpl mEventBusHandler;
    private RobotLanguagePackV2Item mRequestedPackV2;
    private final OtaUpgradeStatus mOtaStatus = new OtaUpgradeStatus();

    protected void afterViews() {
        mEventBusHandler = (EventBusHandlerImpl) Assembler.getInstance().getDomainEventBus();
        mEventBusHandler.subscribeToEvent(this, EventType.AssetOtaUpdateStatusEvent);
        mEventBusHandler.subscribeToEvent(this, EventType.ConnectionStateEvent);
    }

    @Override
    protected void onDestroy() {
        if (mEventBusHandler != null) {
            mEventBusHandler.unsubscribeFromAllEvents(this);
        }
        super.onDestroy();
    }

    @Override
    public void uploadLanguagePack(LanguagePack languagePack) {
        mRequestedPackV2 = null;
        super.uploadLanguagePack(languagePack);
    }

    @Override
    protected void uploadLanguagePackV2(RobotLanguagePackV2Item languagePack) {
        mRequestedPackV2 = languagePack;
        showUploadInProgressDialog(R.string.download_install_language_progress_prepare_pop_up);
        downloadRequestedLanguagePack();
    }

    @Override
    protected void downloadRequestedLanguagePack() {
        if (mRequestedPackV2 == null) {
            super.downloadRequestedLanguagePack();
            return;
        }
        mDownloadedPackage = download(mRequestedPackV2.getDownloadUrl());
        RobotOtaClient.getInstance(assetId).setMetaOtaMode(true);
        onLanguagePackDownloadComplete();
    }

    /**
     * A second generation robot reports its installation through update events instead.
     */
    @Override
    public void checkRobotForNewLanguage(Parcelable updateValue) {
        if (mRequestedPackV2 == null) {
            super.checkRobotForNewLanguage(updateValue);
        }
    }

    public void onAssetOtaUpdateStatusEvent(AssetOtaUpdateStatusEvent event) {
        boolean wasInstalling = mOtaStatus.getState() == OtaUpgradeStatus.STATE_INSTALL;
        mOtaStatus.updateFromEvent(event);
        switch (mOtaStatus.getState()) {
            case OtaUpgradeStatus.STATE_NONE:
                if (wasInstalling) {
                    showUploadDialog(R.string.language_pack_uploaded);
                }
                break;
            case OtaUpgradeStatus.STATE_DL:
            case OtaUpgradeStatus.STATE_READY:
                setUploadInProgressDialogMessage(R.string.language_pack_uploading);
                break;
            case OtaUpgradeStatus.STATE_INSTALL:
                setUploadInProgressDialogMessage(R.string.language_pack_installing);
                break;
            case OtaUpgradeStatus.STATE_ERROR:
                showUploadDialog(R.string.language_pack_upload_failed);
                break;
            default:
                break;
        }
    }

    /**
     * The robot leaves the network while it installs a pack; the progress shows again once it is
     * back.
     */
    public void onConnectionStateEvent(ConnectionStateEvent event) {
        if (mOtaStatus.getState() == OtaUpgradeStatus.STATE_INSTALL) {
            setUpdateInProgressDialogVisible(true);
        }
    }
}
