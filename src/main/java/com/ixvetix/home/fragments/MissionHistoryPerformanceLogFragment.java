/*
 * Shows one asset's lifetime performance figures (job count, total job time, dirt detect count and
 * dock evacuation count) and opens a help screen that explains the figures that apply to it. init
 * runs once the views are bound: it reads whether the asset can mow or vacuum, picks which
 * job-count row to fill, looks up the history and settings services for assetId and writes zeros
 * as placeholders. onStart subscribes the two callbacks and onStop removes them. Each callback
 * walks the state change list it is given and refreshes only the rows or flags tied to those
 * states. The flags left by init and the callbacks decide which cards startHistoryInfoActivity
 * passes on.
 */
package com.ixvetix.home.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.AssetCapabilityUtils;
import com.ixvetix.core.HistoryUIService;
import com.ixvetix.core.HistoryUIServiceData;
import com.ixvetix.core.HistoryUIServiceDataCallback;
import com.ixvetix.core.HistoryUIServiceState;
import com.ixvetix.core.PMIAssetInfo;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SettingsServiceState;
import com.ixvetix.core.SettingsUIService;
import com.ixvetix.core.SettingsUIServiceData;
import com.ixvetix.core.SettingsUIServiceDataCallback;
import com.ixvetix.home.R;
import com.ixvetix.home.history.HistoryInfoActivity;
import com.ixvetix.home.util.IRUtils;
import com.ixvetix.home.util.StringFactory;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@SuppressLint("NonConstantResourceId")
@EFragment(R.layout.fragment_mission_history_performance_log)
public class MissionHistoryPerformanceLogFragment extends BaseSupportFragment {
    /**
     * Totals below this many minutes are shown in minutes alone; at or above it
     * convertTotalTimeToDisplayString splits them into hours and minutes.
     */
    private static final int TOTAL_JOB_TIME_CUTOFF_MIN = 60;
    private static final String LOG_TAG = LogUtils.generateLogTagName("MissionHistoryPerformanceLogFragment");

    /**
     * Key of the asset whose info, history service and settings service are looked up in init, and
     * which is passed on to the help screen.
     */
    @FragmentArg
    String assetId;

    /**
     * Chooses between the plain job-count row under the lifetime header and the row that carries
     * its own help button; it is unboxed in init and setPerformanceLogData, so the argument has to
     * be supplied.
     */
    @FragmentArg
    Boolean isHeaderVisible;

    @ViewById
    CustomTextView lifeTimeHeader;

    @ViewById
    ImageButton historyHelp;

    @ViewById
    SelectableRowComponent totalDockEmptyCountHolder;

    @ViewById
    SelectableRowComponent dirtDetectCount;

    @ViewById
    SelectableRowComponent numberOfJobsWithHelpButton;

    @ViewById
    SelectableRowComponent numberOfJobs;

    @ViewById
    SelectableRowComponent totalJobTime;

    private boolean mIsMowingRobot;
    /**
     * Set on every setPerformanceLogData call to the opposite of mIsMowingRobot, so the
     * total-area-cleaned card is offered only for assets that cannot mow.
     */
    private boolean mShowTotalAreaCleanedDescription = true;
    /**
     * Becomes true the first time a nonzero dock evacuation count arrives and is not cleared
     * afterwards, so the help screen keeps listing the automatic empty card.
     */
    private boolean mHasDockEmptyCount = false;
    /**
     * Mirrors the settings service's area-clean flag; stays false until an AreaCleanSupported
     * change is delivered.
     */
    private boolean mSupportsAreaClean = false;
    private boolean mShowDirtDetectCount = false;

    private HistoryUIService mHistoryUIService;
    private SettingsUIService mSettingsUIService;
    private PMIAssetInfo mAssetInfo;

    /**
     * Receives history updates; a change list holding both AccumulatedData and DockEvacuationData
     * refreshes both sets of rows in list order, and any other state is only logged.
     */
    private HistoryUIServiceDataCallback mHistoryUIServiceDataCallback = new HistoryUIServiceDataCallback() {
        @Override
        public void onHistoryUIServiceDataChanged(HistoryUIServiceData data) {

            for (HistoryUIServiceState state : data.getStateChangelist()) {
                Log.v(LOG_TAG, state.name());

                switch (state) {
                    case AccumulatedData:
                        setAccumulatedHistoryData(data);
                        break;
                    case DockEvacuationData:
                        setDockEvacuationData(data);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Only the AreaCleanSupported state is acted on; it updates a flag read when the help screen
     * is built and changes nothing on screen.
     */
    private SettingsUIServiceDataCallback mSettingsDataCallback = new SettingsUIServiceDataCallback() {
        @Override
        public void onSettingsUIServiceDataChanged(SettingsUIServiceData data) {
            for (SettingsServiceState state : data.getStateChangelist()) {
                switch (state) {
                    case AreaCleanSupported:
                        mSupportsAreaClean = data.isAreaCleanSupported();
                        break;

                    default:
                        break;
                }

            }
        }
    };

    @AfterViews
    public void init() {
        // When asset data is missing, init stops before any service is fetched, which leaves
        // mHistoryUIService null and makes onStart and onStop do nothing.
        if (isAssetDataMissing()) {
            return;
        }

        mAssetInfo = IRUtils.getPMIAssetInfo(assetId);
        mIsMowingRobot = AssetCapabilityUtils.canPMIAssetMow(mAssetInfo);

        // The heading resource is chosen per asset, so the same row can read differently for
        // different asset types.
        int numberOfJobsKey = StringFactory.getResourceId(mAssetInfo, StringFactory.ResId.number_of_jobs);
        // With the header visible the help-button row is hidden and the plain row is used;
        // otherwise the plain row is hidden and the help-button row keeps its layout visibility.
        if (isHeaderVisible) {
            lifeTimeHeader.setVisibility(View.VISIBLE);
            numberOfJobsWithHelpButton.setVisibility(View.GONE);
            numberOfJobs.setVisibility(View.VISIBLE);
            numberOfJobs.setHeadingText(numberOfJobsKey);
        } else {
            numberOfJobs.setVisibility(View.GONE);
            numberOfJobsWithHelpButton.setHeadingText(numberOfJobsKey);
        }

        // Kept hidden until a DockEvacuationData update reports a count above zero.
        totalDockEmptyCountHolder.setVisibility(View.GONE);
        historyHelp.setOnClickListener(v -> startHistoryInfoActivity());

        mHistoryUIService = RegistryService.getInstance().getHistoryUIService(assetId);
        mSettingsUIService = RegistryService.getInstance().getSettingsUIService(assetId);

        // The dirt detect row and its help card appear only for assets that can vacuum.
        mShowDirtDetectCount = AssetCapabilityUtils.canPMIAssetVacuum(mAssetInfo);

        // Setup defaults
        setPerformanceLogData(0, 0, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null history service means init returned early; only this service is checked, so the
        // settings service is taken to be present whenever it is.
        if (mHistoryUIService == null) {
            return;
        }
        mHistoryUIService.registerUISubscriber(mHistoryUIServiceDataCallback);
        mSettingsUIService.registerUISubscriber(mSettingsDataCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mHistoryUIService == null) {
            return;
        }
        // Pairs each registration made in onStart, so the callbacks stop writing to the rows while
        // the fragment is stopped.
        mHistoryUIService.unregisterSubscriber(mHistoryUIServiceDataCallback);
        mSettingsUIService.unregisterSubscriber(mSettingsDataCallback);
    }

    private void setAccumulatedHistoryData(HistoryUIServiceData data) {
        setPerformanceLogData(data.getAccumulatedNumberOfCleaningJobs(), data.getAccumulatedTotalJobMinutes(), data.getAccumulatedDirtDetectCount());
    }

    /**
     * A count of zero hides the row; any other count is shown through the generic_count_events
     * plural, for example 3 uses the quantity 3 form, and marks the automatic empty card for the
     * help screen.
     */
    private void setDockEvacuationData(HistoryUIServiceData data) {
        Resources res = getResources();
        int dockEvacuationCount = data.getDockEvacuationTotalCount();

        if (dockEvacuationCount == 0) {
            totalDockEmptyCountHolder.setVisibility(View.GONE);
        } else {
            mHasDockEmptyCount = true;
            totalDockEmptyCountHolder.setVisibility(View.VISIBLE);

            totalDockEmptyCountHolder.setLongBodyText(res.getQuantityString(R.plurals.generic_count_events, dockEvacuationCount, dockEvacuationCount));
            totalDockEmptyCountHolder.setLongBodyTextColor(R.color.text_primary);
        }
    }

    /**
     * Writes the job count into whichever row init left in use, formats the minutes total and
     * fills the dirt count; the dirt row is made visible here only when the asset can vacuum and
     * is never hidden here.
     */
    private void setPerformanceLogData(int numberOfJobsRecord, int totalJobTimeRecord, int totalDeirtDetectRecord) {
        Resources res = getResources();
        String numberOfJobsString = res.getQuantityString(R.plurals.number_of_jobs_value, numberOfJobsRecord, numberOfJobsRecord);

        if (isHeaderVisible) {
            numberOfJobs.setLongBodyText(numberOfJobsString);
            numberOfJobs.setLongBodyTextColor(R.color.text_primary);
        } else {
            numberOfJobsWithHelpButton.setLongBodyText(numberOfJobsString);
            numberOfJobsWithHelpButton.setLongBodyTextColor(R.color.text_primary);
        }

        totalJobTime.setLongBodyText(convertTotalTimeToDisplayString(totalJobTimeRecord));
        totalJobTime.setLongBodyTextColor(R.color.text_primary);

        if (mShowDirtDetectCount) {
            dirtDetectCount.setVisibility(View.VISIBLE);
        }

        mShowTotalAreaCleanedDescription = !mIsMowingRobot;

        // If dirt detect count is invalid show 0 as count
        if (totalDeirtDetectRecord < 0) {
            dirtDetectCount.setLongBodyText(res.getQuantityString(R.plurals.generic_count_events, 0, 0));
        } else {
            dirtDetectCount.setLongBodyText(res.getQuantityString(R.plurals.generic_count_events, totalDeirtDetectRecord, totalDeirtDetectRecord));
        }
        dirtDetectCount.setLongBodyTextColor(R.color.text_primary);
    }


    /**
     * Minutes under the cutoff stay in minutes; otherwise whole hours come from integer division
     * by 60 and the remainder from modulo. For 45 only the minutes plural is used; for 120 the
     * remainder is 0, giving the hours plural for 2; for 135 it gives the hours plural for 2, a
     * space, then the minutes plural for 15.
     */
    private String convertTotalTimeToDisplayString(int totalJobTimeRecord) {
        Resources res = getResources();
        String timeString;

        if (totalJobTimeRecord < TOTAL_JOB_TIME_CUTOFF_MIN){
            timeString = res.getQuantityString(R.plurals.time_minutes, totalJobTimeRecord, totalJobTimeRecord);
        } else {
            int minutesRemaining = totalJobTimeRecord % 60;

            if (minutesRemaining == 0) {
                timeString = res.getQuantityString(R.plurals.time_hours, totalJobTimeRecord/60, totalJobTimeRecord/60);
            } else {
                int hours = (totalJobTimeRecord) / 60;
                timeString = res.getQuantityString(R.plurals.time_hours, hours, hours) + " " + res.getQuantityString(R.plurals.time_minutes, minutesRemaining, minutesRemaining);
            }
        }

        return timeString;
    }

    /**
     * Builds two parallel lists in which the title at each index pairs with the description at the
     * same index, so every add to one list must be matched by an add to the other. The job-count
     * and job-time cards always come first; the area, dirt detect and automatic empty cards follow
     * in that order only when their flags allow. A non-mowing, vacuuming asset with area clean
     * support and a nonzero dock count gets all five cards.
     */
    private void startHistoryInfoActivity() {
        ArrayList<Integer> cardTitles = new ArrayList<>();
        ArrayList<Integer> cardDescriptions = new ArrayList<>();

        // Setup header titles and description
        cardTitles.add(StringFactory.getResourceId(mAssetInfo, StringFactory.ResId.number_of_jobs));
        cardDescriptions.add(StringFactory.getResourceId(mAssetInfo, StringFactory.ResId.number_of_jobs_desc));

        cardTitles.add(R.string.total_job_time);
        cardDescriptions.add(StringFactory.getResourceId(mAssetInfo, StringFactory.ResId.total_job_time_desc));

        if (mSupportsAreaClean && mShowTotalAreaCleanedDescription) {
            cardTitles.add(R.string.total_area_cleaned);
            cardDescriptions.add(R.string.total_area_cleaned_desc);
        }

        if (mShowDirtDetectCount) {
            cardTitles.add(R.string.dirt_detect_count);
            cardDescriptions.add(R.string.dirt_detect_count_desc);
        }

        if (mHasDockEmptyCount) {
            cardTitles.add(R.string.automatic_empty_count);
            cardDescriptions.add(R.string.automatic_empty_count_desc);
        }

        Intent intent = HistoryInfoActivity.createIntent(this.getActivity(), assetId, cardTitles, cardDescriptions, true);
        startActivity(intent);
    }
}
