/*
 * Lists three persistent-map troubleshooting topics for one asset and opens a detail screen for
 * the chosen topic. The identifier fields are package-private, so the subclass can fill them from
 * the launch intent and bind troubleshootingList before it calls viewDidLoad. A tap logs an
 * analytics event and passes goToDetailScreen a help type of 0, 1 or 2, together with that topic's
 * title and description resources. goToDetailScreen then forwards these along with every
 * identifier this screen received.
 */
package com.ixvetix.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.home.adapters.TroubleshootingRecyclerAdapter;

import java.util.ArrayList;

public class TroubleshootPersistentMapActivity extends BaseToolbarFragmentActivity {
    private static final String LOG_TAG = LogUtils.generateLogTagName(TroubleshootPersistentMapActivity.class.getSimpleName());

    RecyclerView troubleshootingList;

    private TroubleshootingRecyclerAdapter mAdapter;

    int learningPercent;

    String assetId;

    String mapId;

    String mapVersion;

    String rendererViewId;

    private TroubleshootingRecyclerAdapter.OnClickHandler mClickListener = new TroubleshootingRecyclerAdapter.OnClickHandler() {
        @Override
        public void onTroubleshootingItemClicked(int index) {
            // The value switched on is the string resource id of the tapped entry, not a position,
            // so the adapter must pass back the ids listed in viewDidLoad; for example, the
            // incomplete entry maps to help type 1.
            switch (index) {
                case R.string.troubleshooting_persistent_maps_understanding_list_entry:
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmap troubleshooting understanding viewed", assetId);
                    goToDetailScreen(0, R.string.troubleshooting_persistent_maps_understanding_title, R.string.understanding_smart_maps_description);
                    break;
                case R.string.troubleshooting_persistent_maps_incomplete_list_entry:
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmap troubleshooting incomplete viewed", assetId);
                    goToDetailScreen(1, R.string.troubleshooting_persistent_maps_incomplete_title, R.string.troubleshooting_persistent_maps_incomplete_detail);
                    break;
                case R.string.troubleshooting_persistent_maps_inaccurate_list_entry:
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmap troubleshooting wrong viewed", assetId);
                    goToDetailScreen(2, R.string.troubleshooting_persistent_maps_inaccurate_title, R.string.troubleshooting_persistent_maps_inaccurate_detail);
                    break;
                default:
                    mLog.e(LOG_TAG, "Found unknown resource id.");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When asset data is missing, the toolbar setup and the list-viewed event are skipped;
        // viewDidLoad repeats the check because it is still reached once the layout is set.
        if (isAssetDataMissing()) {
            return;
        }

        setToolbarTitle(R.string.troubleshooting_persistent_maps_list_title, null);
        setToolbarHomeAsUpNavigation(true, R.drawable.ic_arrow_back);
        setToolbarShowBackNavigation(true);
        AnalyticsSubsystem.getInstance().trackAssetEvent("pmap troubleshooting list viewed", assetId);
    }

    protected void viewDidLoad() {
        if (isAssetDataMissing()) {
            return;
        }

        // Past the missing-data check, assetId must be set, because the asset logger below is
        // keyed on it.
        if (assetId == null)
            throw new AssertionError("Failed to set assetId");

        setLogger(Log.getAssetLogger(assetId));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        troubleshootingList.setLayoutManager(mLayoutManager);
        troubleshootingList.setHasFixedSize(true);
        // The insertion order here is the display order, and each entry is a string resource id
        // that the click handler switches on.
        ArrayList<Integer> entries = new ArrayList<Integer>();
        entries.add(R.string.troubleshooting_persistent_maps_understanding_list_entry);
        entries.add(R.string.troubleshooting_persistent_maps_incomplete_list_entry);
        entries.add(R.string.troubleshooting_persistent_maps_inaccurate_list_entry);
        mAdapter = new TroubleshootingRecyclerAdapter(this, entries, mClickListener);
        troubleshootingList.setAdapter(mAdapter);
    }

    protected void onToolbarBackSelected() {
        finish();
    }

    /**
     * Every identifier is forwarded even when null, and the detail screen then reads back null;
     * learningPercent passes through unchanged.
     */
    private void goToDetailScreen(int helpType, int title, int description) {
        TroubleshootMapDetailActivity_.intent(this)
                .assetId(assetId)
                .mapId(mapId)
                .mapVersion(mapVersion)
                .rendererViewId(rendererViewId)
                .toolbarTitle(title)
                .helpType(helpType)
                .descriptionResource(description)
                .learningPercent(learningPercent)
                .start();
    }
}
