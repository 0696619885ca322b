/*
 * Checks whether the robot has an on-demand update and tells the host at once, without a layout of
 * its own. When the view is created and asset data is present, it logs a view event and reports
 * availability. The host activity must implement OnUpdateCheckListener, which onAttach checks.
 */
package com.ixvetix.home.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixvetix.core.OnDemandOTAPathType;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.UpdateUIService;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

/**
 * Shown while the app checks whether the robot has a software update, then tells the host.
 */
@EFragment
public class SoftwareUpdateCheckFragment extends BaseSupportFragment {

    @FragmentArg
    String assetId;

    private OnUpdateCheckListener mListener;

    public interface OnUpdateCheckListener {
        void isUpdateAvailable(boolean available);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isAssetDataMissing()) return;

        AnalyticsSubsystem.getInstance().trackAssetEvent("on-demand ota checking viewed", assetId);
        UpdateUIService updateUIService = RegistryService.getInstance().getUpdateUIService(assetId);
        // A missing update service counts as no update, as does an OTA flag state of None; any
        // other flag state reports true.
        mListener.isUpdateAvailable(updateUIService != null && updateUIService.getOnDemandOTAFlagState() != OnDemandOTAPathType.None);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws for any other context, so mListener is set by the time onViewCreated runs.
        if (!(context instanceof OnUpdateCheckListener)) {
            throw new RuntimeException(context + " must implement OnUpdateCheckListener");
        }
        mListener = (OnUpdateCheckListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
