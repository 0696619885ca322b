/*
 * Offers the robot's software update. Once the views are bound and asset data is present, init
 * shows the robot image for the asset's SKU and a text naming the asset, hides the spinner and
 * logs a view event. The start button shows the spinner, disables both buttons, logs and calls the
 * host's startUpdate. The later button logs and calls updateLater(true). The host activity must
 * implement OnUpdateAvailableListener, which onAttach enforces.
 */
package com.ixvetix.home.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.AssetImageLocation;
import com.ixvetix.core.OnDemandOTAPathType;
import com.ixvetix.core.PMIApplicationService;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.home.R;
import com.ixvetix.home.util.IRUtils;
import com.ixvetix.home.util.RobotImageFactory;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Offers the robot's software update: start it now or later.
 */
@EFragment(R.layout.fragment_software_update_available)
public class SoftwareUpdateAvailableFragment extends BaseSupportFragment {

    @FragmentArg
    String assetId;

    @FragmentArg
    OnDemandOTAPathType pathType = OnDemandOTAPathType.None;

    @ViewById
    TextView updateAvailableText;

    @ViewById
    ButtonComponent startUpdateButton;

    @ViewById
    ButtonComponent updateLaterButton;

    @ViewById
    ProgressBar loading;

    @ViewById
    ImageView assetImage;

    private OnUpdateAvailableListener mListener;

    public interface OnUpdateAvailableListener {
        void startUpdate();

        void updateLater(boolean hideFragment);
    }

    @AfterViews
    protected void init() {
        // Returns before any lookup by assetId, so the image, the text, the spinner visibility and
        // the view event are all left unchanged.
        if (isAssetDataMissing()) return;

        PMIAssetInfo asset = PMIApplicationService.getInstance().getAsset(assetId).getAssetInfo();
        assetImage.setImageResource(RobotImageFactory.getAssetImageForSku(AssetImageLocation.UpdateAvailable, asset.getSku()));
        updateAvailableText.setText(getString(R.string.software_update_available_desc, IRUtils.getAssetName(assetId)));
        loading.setVisibility(View.GONE);
        AnalyticsSubsystem.getInstance().trackAssetEvent("on-demand ota available viewed", assetId);
    }

    @Click
    protected void startUpdate() {
        loading.setVisibility(View.VISIBLE);
        // Nothing in this class enables the buttons again, so a second tap cannot call startUpdate
        // twice.
        startUpdateButton.setEnabled(false);
        updateLaterButton.setEnabled(false);
        AnalyticsSubsystem.getInstance().trackAssetEvent("on-demand ota available update now button pressed", assetId);
        mListener.startUpdate();
    }

    @Click
    protected void updateLater() {
        AnalyticsSubsystem.getInstance().trackAssetEvent("on-demand ota available update later button pressed", assetId);
        // true asks the host to hide this fragment.
        mListener.updateLater(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to any other context throws, so the click handlers use mListener without a
        // null check while attached.
        if (!(context instanceof OnUpdateAvailableListener)) {
            throw new RuntimeException(context + " must implement OnUpdateAvailableListener");
        }
        mListener = (OnUpdateAvailableListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
