/*
 * Shows one asset's mission history: a paged tab bar of summary fragments above a list of past
 * missions. init() looks up the settings and history services and builds the pager and list. It
 * must run after the view fields are bound and before onStart, which subscribes the data callback
 * and asks for fresh data. Each update can add or drop the lifetime tab and refreshes the list.
 * Clicking a mission opens either a monitoring image list or the mission details screen.
 */
package com.ixvetix.home.history;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.CustomViewPager;
import com.ixvetix.common.ui.view.EmptySupportedRecyclerView;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.HistoryUIService;
import com.ixvetix.core.HistoryUIServiceCommand;
import com.ixvetix.core.HistoryUIServiceData;
import com.ixvetix.core.HistoryUIServiceDataCallback;
import com.ixvetix.core.HistoryUIServiceState;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.RobotMissionHistoryItem;
import com.ixvetix.core.SettingsUIService;
import com.ixvetix.home.BaseFragmentActivity;
import com.ixvetix.home.MapsActivityLauncher;
import com.ixvetix.home.R;
import com.ixvetix.home.adapters.MissionHistoryRecyclerAdapter;
import com.ixvetix.home.component.CommonUIComponentRegistry;
import com.ixvetix.home.fragments.MissionHistoryBarGraphFragment;
import com.ixvetix.home.fragments.MissionHistoryBarGraphFragment_;
import com.ixvetix.home.fragments.MissionHistoryPerformanceLogFragment;
import com.ixvetix.home.fragments.MissionHistoryPerformanceLogFragment_;
import com.ixvetix.home.history.adapter.HistoryPagerAdapter;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseFragmentActivity implements MissionHistoryRecyclerAdapter.MissionHistoryClickHandler {
    private static final String LOG_TAG = LogUtils.generateLogTagName(HistoryActivity.class.getSimpleName());

    private HistoryUIService mHistoryUIService;
    private MissionHistoryRecyclerAdapter mMissionHistoryAdapter;
    private MissionHistoryPerformanceLogFragment mLifeTimeFragment;
    private MissionHistoryBarGraphFragment mBarGraphFragment;
    /**
     * These flags decide which fragments setUpTabBar adds. Both start false, so the first tab
     * build in init has at most the bar graph. The lifetime tab appears only after a data update
     * reports accumulated totals.
     */
    private boolean mIsLifeTimeSupported = false;
    private boolean mIsAreaCleanSupported = false;
    private HistoryPagerAdapter mHistoryPagerAdapter;
    private List<Fragment> mFragments;

    String assetId;

    EmptySupportedRecyclerView historyList;

    CustomViewPager viewPager;

    TabLayout tabControl;

    CustomTextView noMissionData;

    TextView recentMissionsHeader;

    /**
     * Subscribed in onStart and removed in onStop, so updates are handled only between those
     * calls. A null update is logged and ignored.
     */
    private HistoryUIServiceDataCallback mHistoryUIServiceDataCallback = new HistoryUIServiceDataCallback() {
        @Override
        public void onHistoryUIServiceDataChanged(HistoryUIServiceData serviceData) {
            if (serviceData == null) {
                mLog.d(LOG_TAG, "null service data");
                return;
            }
            ArrayList<HistoryUIServiceState> uiServiceChanges = serviceData.getStateChangelist();
            // The pager is rebuilt only when lifetime support flips. For example, the first update
            // with a non-null job count turns false into true and adds the lifetime fragment.
            // Later updates with the same result leave the pager alone.
            boolean lifetTimeSectionSupported = isLifeTimeSectionSupported(serviceData);
            if (mIsLifeTimeSupported != lifetTimeSectionSupported) {
                mIsLifeTimeSupported = lifetTimeSectionSupported;
                setUpTabBar();
            }
            // Only MissionHistoryData changes the screen; every other state is logged and skipped.
            for (HistoryUIServiceState state : uiServiceChanges) {
                mLog.v(LOG_TAG, state.name());
                switch (state) {
                    case MissionHistoryData:
                        updateMissionHistoryList(serviceData.getRobotMissionHistoryList());
                        break;

                }
            }
        }
    };

    /**
     * Any one of the three accumulated totals being non-null is enough. For example, a dirt-detect
     * count of 0 with the other two null still returns true.
     */
    public boolean isLifeTimeSectionSupported(HistoryUIServiceData serviceData) {
        return null != serviceData.getAccumulatedNumberOfCleaningJobs() ||
                null != serviceData.getAccumulatedTotalJobMinutes() ||
                null != serviceData.getAccumulatedDirtDetectCount();
    }

    /**
     * Returns early when asset data is missing, which leaves the services, adapter and fragments
     * unset.
     */
    public void init() {

        if(isAssetDataMissing()){
            return;
        }

        // The bar graph fragment is built before the settings lookup because setUpTabBar needs it
        // whenever area cleaning is supported.
        mBarGraphFragment = MissionHistoryBarGraphFragment_.builder().mCurrentAssetId(assetId).build();

        SettingsUIService settingsUIService = RegistryService.getInstance().getSettingsUIService(assetId);
        if (settingsUIService == null) {
            mLog.e(LOG_TAG, "Invalid SettingsUIService. AssetId %s", assetId);
            throw new AssertionError("Invalid SettingsUIService. AssetId %s" + assetId);
        }

        // Null service data counts as area cleaning not supported.
        mIsAreaCleanSupported = settingsUIService.getServiceData() != null && settingsUIService.getServiceData().isAreaCleanSupported();

        // The lifetime fragment's header is hidden exactly when the bar graph tab is also present.
        mLifeTimeFragment = MissionHistoryPerformanceLogFragment_.builder().assetId(assetId).isHeaderVisible(!mIsAreaCleanSupported).build();
        setLogger(Log.getAssetLogger(assetId));
        setHeaderTitle(R.string.history);

        setUpTabBar();
        // Tabs are linked to the pager only if at least one fragment exists; otherwise the tab bar
        // is hidden. Each tab gets an inflated custom text view in place of the default label.
        if (mFragments.size() >= 1) {
            tabControl.setupWithViewPager(viewPager);
            tabControl.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    super.onTabSelected(tab);
                    // The pager wraps to its children's size, so it is asked to re-measure for the
                    // newly selected page.
                    viewPager.requestMeasurement(tab.getPosition());

                }
            });
            for (int i = 0; i < tabControl.getTabCount(); i++) {
                CustomTextView tab = (CustomTextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_textview, null);
                tabControl.getTabAt(i).setCustomView(tab);
            }
        } else {
            tabControl.setVisibility(View.GONE);
        }

        // The recycler shows noMissionData in place of rows while the adapter holds no items.
        mMissionHistoryAdapter = new MissionHistoryRecyclerAdapter(getBaseContext(), this);
        historyList.addEmptyView(noMissionData);
        historyList.setAdapter(mMissionHistoryAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        historyList.setLayoutManager(llm);

        ViewCompat.setNestedScrollingEnabled(historyList, false);

        // onStart and onStop use this service, so a missing one is treated as fatal here.
        mHistoryUIService = RegistryService.getInstance().getHistoryUIService(assetId);
        if (mHistoryUIService == null) {
            mLog.e(LOG_TAG, "Invalid HistoryUIService. AssetId %s", assetId);
            throw new AssertionError("Invalid HistoryUIService. AssetId %s" + assetId);
        }

        // The first empty-state text names the asset. updateMissionHistoryList swaps in a generic
        // message once an empty list actually arrives.
        noMissionData.setText(getString(R.string.no_mission_data, IRUtils.getAssetName(assetId)));
    }

    /**
     * Each call builds a new fragment list and adapter. The add order fixes the tab order: with
     * both flags set, the list is [bar graph, lifetime] at positions 0 and 1.
     */
    private void setUpTabBar() {
        mFragments = new ArrayList<>();
        if (mIsAreaCleanSupported) {
            mFragments.add(mBarGraphFragment);
        }
        if (mIsLifeTimeSupported) {
            mFragments.add(mLifeTimeFragment);
        }

        mHistoryPagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager(), mFragments, HistoryActivity.this);
        viewPager.setAdapter(mHistoryPagerAdapter);

        viewPager.setWrapToSizeToChildren(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscriber is registered before the update command so the resulting data change
        // reaches this screen.
        mHistoryUIService.registerUISubscriber(mHistoryUIServiceDataCallback);
        mHistoryUIService.sendCommand(HistoryUIServiceCommand.UpdateHistoryData, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHistoryUIService.unregisterSubscriber(mHistoryUIServiceDataCallback);
    }

    private void updateMissionHistoryList(ArrayList<RobotMissionHistoryItem> missionHistoryList) {
        // Only an empty list changes the message; a non-empty list leaves the text alone, and the
        // empty view stays hidden.
        if (missionHistoryList.isEmpty()) {
            noMissionData.setText(R.string.history_appear_here);
        }

        mMissionHistoryAdapter.useData(missionHistoryList);
    }

    /**
     * A monitoring mission opens its image list by image id; any other mission opens details by
     * mission id. The new-space analytics event fires in both cases.
     */
    @Override
    public void onMissionClicked(int missionId, String missionImageId, boolean isNewSpace, boolean isMonitoring) {
        mLog.d(LOG_TAG, "Attempt to display mission with id: %s", missionId);

        if (isMonitoring) {
            showMonitoringMissionDetails(missionImageId);
        } else {
            MapsActivityLauncher.launchMissionDetails(this, assetId, missionId);
        }

        if (isNewSpace) {
            AnalyticsSubsystem.getInstance().trackAssetEvent("new space opened from mission history", assetId);
        }
    }

    private void showMonitoringMissionDetails(String missionImageId) {
        // The component registry takes a list of asset ids; here it holds only this screen's
        // asset.
        ArrayList<String> assets = new ArrayList<>();
        assets.add(assetId);

        CommonUIComponentRegistry.getInstance()
                .createComponent(assets, "home-monitoring-mission-image-list", missionImageId)
                .start(this);
    }
}
