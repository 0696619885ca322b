/*
 * Fragment shown after an update succeeds. Once views are bound, it looks up the asset named by
 * assetId and picks the provisioning-success movie for its SKU. It then plays that movie on a loop
 * at full width and the scaled video height, and records an analytics event. The host must
 * implement OnUpdateSucceededListener, which is checked on attach, and the continue button reports
 * completion through it.
 */
package com.ixvetix.home.fragments;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.PMIApplicationService;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.home.util.AssetMovieFactory;
import com.ixvetix.home.util.AssetMovieLocation;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

public class SoftwareUpdateSucceededFragment extends BaseSupportFragment
{
    @ViewById
    CustomVideoView customVideoView;

    @FragmentArg
    String assetId;

    /**
     * Set in onAttach to the host and cleared in onDetach.
     */
    private SoftwareUpdateSucceededFragment.OnUpdateSucceededListener mListener;

    //region Interface

    public interface OnUpdateSucceededListener
    {
        /**
         * Tells the host that the user has acknowledged the successful update.
         */
        public void updateFinished();
    }

    //endregion

    //region Fragment Methods

    @AfterViews
    protected void init()
    {
        // Stops before any lookup or playback, so no video plays and no analytics event is sent.
        if(isAssetDataMissing())
            return;

        PMIApplicationService amiAppService = PMIApplicationService.getInstance();
        PMIAssetInfo assetInfo = amiAppService.getAsset(assetId).getAssetInfo();

        // Resolves the video resource from the asset's SKU for the success screen.
        int video = AssetMovieFactory.getMovieResourceForSku(AssetMovieLocation.Provisioning_Success, assetInfo.getSku());

        customVideoView.setSource(video);
        // Width fills the parent and the height comes from the view's scaled video height, then
        // the clip loops until the view goes away.
        customVideoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, customVideoView.getScaledVideoHeight()));
        customVideoView.setLooping(true);
        customVideoView.start();
        AnalyticsSubsystem.getInstance().trackAssetEvent("on-demand ota succeeded viewed", assetId);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Both onAttach overloads apply the same check, so the listener is set whichever one the
        // framework calls; a host that lacks the interface fails at attach, not at the first
        // click.
        if (!(activity instanceof SoftwareUpdateSucceededFragment.OnUpdateSucceededListener))
        {
            throw new RuntimeException(activity.toString()
                    + " must implement OnUpdateSucceededListener");
        }
        mListener = (SoftwareUpdateSucceededFragment.OnUpdateSucceededListener)activity;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (!(context instanceof SoftwareUpdateSucceededFragment.OnUpdateSucceededListener))
        {
            throw new RuntimeException(context.toString()
                    + " must implement OnUpdateSucceededListener");
        }
        mListener = (SoftwareUpdateSucceededFragment.OnUpdateSucceededListener)context;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Drops the host reference so the detached fragment does not hold the old activity.
        mListener = null;
    }

    //endregion

    //region Click Methods

    @Click
    protected void continueButtonClicked()
    {
        // Depends on mListener having been set by onAttach.
        mListener.updateFinished();
    }

    //endregion
}
