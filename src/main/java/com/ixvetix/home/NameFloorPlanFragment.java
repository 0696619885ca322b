/*
 * Shows a list of floor-plan names and records the one the user picks or types, switching the host
 * activity's done button on or off to match. newInstance stores the asset id in the arguments.
 * init() runs after the list view has been bound. It reads the asset id back, attaches a
 * NameFloorPlanListAdapter with this fragment as both listeners, disables the done button and logs
 * a screen view. Adapter callbacks update mFloorPlanName, and getFloorPlanName returns it. The
 * host activity must be a NameFloorPlanActivity, because the code casts getActivity() to it.
 */
package com.ixvetix.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.home.adapters.NameFloorPlanListAdapter;
import com.ixvetix.home.fragments.BaseSupportFragment;
import com.ixvetix.home.util.IRUtils;

import org.springframework.util.Assert;

public class NameFloorPlanFragment
        extends BaseSupportFragment
        implements NameFloorPlanListAdapter.FloorPlanNameClickListener,
        NameFloorPlanListAdapter.CustomFloorNameEnteredListener {

    private static final String LOG_TAG = NameFloorPlanFragment.class.getSimpleName();

    /* Data members */
    private String mAssetId;
    /**
     * Starts as the empty string, not null, until a name is clicked or typed.
     */
    private String mFloorPlanName = "";

    /* Views */
    RecyclerView floorPlanNameList;

    /* List view members */
    private RecyclerView.LayoutManager mNameFloorPlanListLayoutManager;
    private RecyclerView.Adapter mNameFloorPlanListAdapter;

    /* Factory methods */
    public static NameFloorPlanFragment newInstance(String assetId) {
        // Building through NameFloorPlanFragment_ instead of a plain constructor is what gives the
        // fragment its view inflation and the call to init().
        NameFloorPlanFragment fragment = NameFloorPlanFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putString("ASSET_ID", assetId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void init() {
        // When isAssetDataMissing() reports true, nothing is set up: the list gets no adapter and
        // the done button is left untouched.
        if(isAssetDataMissing())
            return;
        // The null default together with Assert.notNull means a fragment created without ASSET_ID
        // fails here with an IllegalArgumentException.
        mAssetId = getArguments().getString("ASSET_ID", null);

        Assert.notNull(mAssetId, "Asset id must be provided.");

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        floorPlanNameList.setHasFixedSize(true);

        // use a linear layout manager
        mNameFloorPlanListLayoutManager = new LinearLayoutManager(getActivity());
        floorPlanNameList.setLayoutManager(mNameFloorPlanListLayoutManager);

        // specify an adapter
        mNameFloorPlanListAdapter = new NameFloorPlanListAdapter(getActivity());
        floorPlanNameList.setAdapter(mNameFloorPlanListAdapter);
        ((NameFloorPlanListAdapter) mNameFloorPlanListAdapter).setFloorPlanNameClickListener(this);
        ((NameFloorPlanListAdapter) mNameFloorPlanListAdapter).setCustomFloorNameEnteredListener(this);
        floorPlanNameList.invalidate();
        ((NameFloorPlanActivity)getActivity()).configureDoneButton(false);

        // track the screen view event
        AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps customize name map viewed", mAssetId);
    }

    /* Getters/setters */
    public String getFloorPlanName() {
        return mFloorPlanName;
    }

    @Override
    public void onFloorPlanNameListItemClicked(String floorPlanName) {
        // The name is stored even when the fragment is detached. Only the done-button update needs
        // it to be added, since getActivity() is used there.
        mFloorPlanName = floorPlanName;
        if (IRUtils.isFragmentAdded(this)) {
            ((NameFloorPlanActivity)getActivity()).configureDoneButton(true);
        }
    }


    @Override
    public void onCustomFloorNameEntered(String mapName){
        // Typing only records the text. Whether the done button is enabled is decided separately
        // in onCustomFloorNameSelected, from the validity flag.
        mFloorPlanName = mapName;
    }

    @Override
    public void onCustomFloorNameSelected(boolean mapNameValid) {
        // The done button follows mapNameValid directly, so an invalid custom name disables it
        // again after a list selection.
        if (IRUtils.isFragmentAdded(this)) {
            ((NameFloorPlanActivity)getActivity()).configureDoneButton(mapNameValid);
        }
    }
}
