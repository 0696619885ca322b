/*
 * Follows an on-demand software update on screen. init plays the SKU's update video in a loop,
 * sets a three-step progress bar to step one and subscribes mUpdateCallback to the asset's update
 * service. Only for the RequestOnDemandOTA entry type does it ask that service to start the update
 * with pathType and firmwareTrack. OTA status changes reach onOtaStatus on the UI thread and move
 * the bar through preparing, downloading and installing. An Error, or None after an install phase,
 * ends the update by telling the host, which must implement OnUpdateInProgressListener, and
 * onDestroyView removes the subscription.
 */
package com.ixvetix.home.fragments;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.OnDemandOTAEntryType;
import com.ixvetix.core.OnDemandOTAPathType;
import com.ixvetix.core.OtaUpdateStatus;
import com.ixvetix.core.PMIApplicationService;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.UpdateUIService;
import com.ixvetix.core.UpdateUIServiceData;
import com.ixvetix.core.UpdateUIServiceDataCallback;
import com.ixvetix.core.UpdateUIServiceState;
import com.ixvetix.home.R;
import com.ixvetix.home.util.AssetMovieFactory;
import com.ixvetix.home.util.AssetMovieLocation;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Requests the robot's software update (entry type RequestOnDemandOTA) or views one that runs,
 * follows it through preparing, downloading and installing, and tells the host when it succeeded
 * or failed.
 */
@EFragment(R.layout.fragment_software_update_in_progress)
public class SoftwareUpdateInProgressFragment extends BaseSupportFragment {

    /**
     * Maximum of the progress bar; steps 1, 2 and 3 mean preparing, downloading and installing, so
     * installing fills the bar at 3 of 3.
     */
    private static final int STEPS = 3;

    @FragmentArg
    String assetId;

    @FragmentArg
    OnDemandOTAEntryType entryType = OnDemandOTAEntryType.RequestOnDemandOTA;

    @FragmentArg
    OnDemandOTAPathType pathType = OnDemandOTAPathType.None;

    /**
     * Passed unchanged to requestOnDemandOTA; the empty default is sent as it is.
     */
    @FragmentArg
    String firmwareTrack = "";

    @ViewById
    ProgressBar progressBar;

    @ViewById
    TextView updateInProgressText;

    @ViewById
    CustomVideoView customVideoView;

    private OnUpdateInProgressListener mListener;
    private UpdateUIService mUpdateUIService;
    /**
     * Records that ReadyToInstall or Installing was seen, so that a later None counts as success;
     * finishUpdate clears it, so a second None does not report success again.
     */
    private boolean mInstalling;

    public interface OnUpdateInProgressListener {
        void updateSucceeded();

        void updateFailed();
    }

    private final UpdateUIServiceDataCallback mUpdateCallback = new UpdateUIServiceDataCallback() {
        @Override
        public void onUpdateUIServiceDataChanged(UpdateUIServiceData data) {
            // Null data and changes that do not include OtaUpdateStatus are ignored.
            if (data == null || !data.getStateChangelist().contains(UpdateUIServiceState.OtaUpdateStatus)) {
                return;
            }
            onOtaStatus(data.getOtaUpdateStatus());
        }
    };

    @AfterViews
    protected void init() {
        if (isAssetDataMissing()) return;

        String sku = PMIApplicationService.getInstance().getAsset(assetId).getAssetInfo().getSku();
        customVideoView.setSource(AssetMovieFactory.getMovieResourceForSku(AssetMovieLocation.SWUpdate_OTA, sku));
        customVideoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, customVideoView.getScaledVideoHeight()));
        customVideoView.setLooping(true);
        customVideoView.start();
        // The maximum is set before the first step so that step 1 shows as one third.
        progressBar.setMax(STEPS);
        preparingForUpdate();

        // With no update service there is no subscription and no request, and the screen stays on
        // the preparing step.
        mUpdateUIService = RegistryService.getInstance().getUpdateUIService(assetId);
        if (mUpdateUIService != null) {
            mUpdateUIService.registerUISubscriber(mUpdateCallback);
            // A view of a running update only follows it; a request asks the core to start one.
            if (entryType == OnDemandOTAEntryType.RequestOnDemandOTA) {
                mUpdateUIService.requestOnDemandOTA(pathType, firmwareTrack);
            }
        }
        AnalyticsSubsystem.getInstance().trackAssetEvent("on-demand ota in progress viewed", assetId);
    }

    @Override
    public void onDestroyView() {
        if (mUpdateUIService != null) {
            mUpdateUIService.unregisterSubscriber(mUpdateCallback);
        }
        super.onDestroyView();
    }

    /**
     * Installing followed by no pending update is a success; an error at any step is a failure.
     */
    @UiThread
    void onOtaStatus(OtaUpdateStatus status) {
        switch (status) {
            case DownloadAvailable:
                preparingForUpdate();
                break;
            case Downloading:
                downloadingUpdate();
                break;
            case ReadyToInstall:
            case Installing:
                // Both statuses show the same step; the flag arms the success check in the None
                // case.
                mInstalling = true;
                installingUpdate();
                break;
            case Error:
                // An error at any step reports failure, even before installing has started.
                finishUpdate(false);
                break;
            case None:
                // None before any install phase, such as right after the request, changes nothing:
                // DownloadAvailable, Downloading, Installing, None reports success, while
                // DownloadAvailable, None does not.
                if (mInstalling) {
                    finishUpdate(true);
                }
                break;
        }
    }

    @UiThread
    protected void preparingForUpdate() {
        showStep(1, R.string.software_update_preparing);
    }

    @UiThread
    protected void downloadingUpdate() {
        showStep(2, R.string.software_update_downloading);
    }

    @UiThread
    protected void installingUpdate() {
        showStep(3, R.string.software_update_installing);
    }

    private void showStep(int step, int textResId) {
        // Skips the update when the views are not bound, such as when a status arrives after the
        // view is gone.
        if (progressBar == null) return;
        progressBar.setProgress(step);
        updateInProgressText.setText(textResId);
    }

    private void finishUpdate(boolean succeeded) {
        mInstalling = false;
        // The flag is cleared even without a host, so an outcome seen while detached is dropped,
        // not delivered later.
        if (mListener == null) return;
        if (succeeded) {
            mListener.updateSucceeded();
        } else {
            mListener.updateFailed();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other context throws, so the host is known to implement the callbacks from attach to
        // detach.
        if (!(context instanceof OnUpdateInProgressListener)) {
            throw new RuntimeException(context + " must implement OnUpdateInProgressListener");
        }
        mListener = (OnUpdateInProgressListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
