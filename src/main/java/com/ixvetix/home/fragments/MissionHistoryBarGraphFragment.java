/*
 * Turns the asset's mission history into chart data and a total-area text. The chart page loads in
 * a WebView while the asset's history service delivers data between onStart and onStop. The page
 * load and the data can arrive in either order, so both paths call loadChart, which draws only
 * once the page has finished and data exists. Each new history update replaces the chart data and
 * redraws.
 */
package com.ixvetix.home.fragments;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.HistoryUIService;
import com.ixvetix.core.HistoryUIServiceData;
import com.ixvetix.core.HistoryUIServiceDataCallback;
import com.ixvetix.core.HistoryUIServiceState;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.RobotMissionHistoryItem;
import com.ixvetix.core.RobotMissionHistoryItemUtil;
import com.ixvetix.home.R;
import com.ixvetix.home.util.IRConstants;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The area cleaned by each mission of the asset's history as a bar graph, drawn by the chart page
 * of the assets, with the total of those areas above it.
 */
@EFragment(R.layout.fragment_mission_history_bargraph)
public class MissionHistoryBarGraphFragment extends BaseSupportFragment {

    @FragmentArg
    String mCurrentAssetId;

    @ViewById
    WebView webView;

    @ViewById
    TextView totalAreaCleanedTitle;

    @ViewById
    TextView totalAreaCleaned;

    private HistoryUIService mHistoryUIService;
    /**
     * Set by the page-finished callback; until then the chart data waits in mChartData and is not
     * sent.
     */
    private boolean mIsChartPageLoaded = false;
    private String mChartData;

    private final HistoryUIServiceDataCallback mHistoryUIServiceDataCallback = new HistoryUIServiceDataCallback() {
        @Override
        public void onHistoryUIServiceDataChanged(HistoryUIServiceData data) {
            if (data != null && data.getStateChangelist().contains(HistoryUIServiceState.MissionHistoryData)) {
                showMissions(data.getRobotMissionHistoryList());
            }
        }
    };

    /**
     * JavaScript is enabled so that the page's loadChart function can be called through a
     * javascript: URL.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @AfterViews
    public void init() {
        totalAreaCleanedTitle.setText(R.string.total_area_cleaned);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mIsChartPageLoaded = true;
                loadChart();
            }
        });
        webView.loadUrl(IRConstants.CHART_CONTAINER_PATH);
        // onStart registers with this service, so a null service means the chart never receives
        // data.
        mHistoryUIService = RegistryService.getInstance().getHistoryUIService(mCurrentAssetId);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mHistoryUIService != null) {
            mHistoryUIService.registerUISubscriber(mHistoryUIServiceDataCallback);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mHistoryUIService != null) {
            mHistoryUIService.unregisterSubscriber(mHistoryUIServiceDataCallback);
        }
    }

    /**
     * One bar per mission that reports its area, oldest first as the list gives them.
     */
    void showMissions(ArrayList<RobotMissionHistoryItem> missions) {
        JSONArray bars = new JSONArray();
        // A long sum keeps many int areas from overflowing.
        long totalArea = 0;
        for (RobotMissionHistoryItem mission : missions) {
            int area = mission.getSquareFeetCovered();
            // A mission without a positive area gives no bar and adds nothing. Example: areas 120,
            // 0 and 80 give two bars and a total of 200.
            if (area <= 0) {
                continue;
            }
            totalArea += area;
            try {
                bars.put(new JSONObject()
                        .put("date", RobotMissionHistoryItemUtil.makeStartDateForItem(mission).getTime())
                        .put("area", area));
            } catch (JSONException e) {
                // A mission that fails to serialize still counts in the total, because its area
                // was added above.
                Log.e("MissionHistoryBarGraph", "Cannot add mission to the graph: " + e.getMessage());
            }
        }
        // The areas are shown as they come, with square feet as the unit.
        totalAreaCleaned.setText(totalArea + " " + getString(R.string.square_feet));
        mChartData = bars.toString();
        loadChart();
    }

    /**
     * Needs both a finished page and data; whichever of the two arrives second triggers the draw.
     */
    private void loadChart() {
        if (mIsChartPageLoaded && mChartData != null && webView != null) {
            webView.loadUrl("javascript:loadChart(" + mChartData + ")");
        }
    }
}
