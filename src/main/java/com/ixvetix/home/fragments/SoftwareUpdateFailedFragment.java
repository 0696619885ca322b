/*
 * Screen shown when an on-demand update fails: init picks the asset's update-error image by SKU
 * and logs a viewed event, and the two buttons pass the retry and later choices to the host, each
 * also logging an analytics event. The host must implement OnUpdateFailedListener; both onAttach
 * overloads enforce this and keep the host as mListener until onDetach clears it.
 */
package com.ixvetix.home.fragments;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.AssetImageLocation;
import com.ixvetix.core.PMIApplicationService;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.home.util.RobotImageFactory;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

public class SoftwareUpdateFailedFragment extends BaseSupportFragment {

	@FragmentArg
	String assetId;
	
	@ViewById
	ImageView assetImage;
	
	private OnUpdateFailedListener mListener;

	protected void init() {
		// Returns before touching the asset, the image or analytics when the inherited
		// missing-data check reports true.
		if ( isAssetDataMissing() ) return;
		
		// The asset is looked up by the assetId argument only to get its SKU for choosing the
		// image.
		PMIAssetInfo asset = PMIApplicationService.getInstance().getAsset(assetId).getAssetInfo();

		assetImage.setImageResource(RobotImageFactory.getAssetImageForSku(AssetImageLocation.UpdateError, asset.getSku()));

		AnalyticsSubsystem.getInstance().trackAssetEvent("on-demand ota failed viewed", assetId);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// Throws at attach time when the host cannot receive the button callbacks, so the mismatch
		// shows up before any click.
		if (activity instanceof OnUpdateFailedListener) {
			mListener = (OnUpdateFailedListener) activity;
		} else {
			throw new RuntimeException(activity.toString() + " must implement OnUpdateFailedListener");
		}
	}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnUpdateFailedListener) {
            mListener = (OnUpdateFailedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnUpdateFailedListener");
        }
    }

	@Override
	public void onDetach() {
		super.onDetach();
		// Releases the host reference so the detached activity or context is not held by this
		// fragment.
		mListener = null;
	}
	
	@Click
	protected void retryUpdateButtonClicked() {
		// The host performs the retry, and the event is logged after its callback returns.
		mListener.startUpdate();

		AnalyticsSubsystem.getInstance().trackAssetEvent("on-demand ota failed try again button pressed", assetId);
	}
	
	@Click
	protected void updateLaterButtonClicked() {
		mListener.updateLater();

		AnalyticsSubsystem.getInstance().trackAssetEvent("on-demand ota failed update later button pressed", assetId);
	}
	
	/**
	 * Callbacks the host must provide: the retry button calls startUpdate and the later button
	 * calls updateLater.
	 */
	public interface OnUpdateFailedListener {
		void startUpdate();
		void updateLater();
	}
	
}
