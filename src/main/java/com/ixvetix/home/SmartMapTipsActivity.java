/*
 * Shows a paged series of smart-map tips for one asset in a CustomViewPager. The pager moves only
 * through the adapter's next and finish actions or the back key, and an analytics event is logged
 * for each page viewed and each button pressed. viewPager, cancelButton and assetId are filled by
 * SmartMapTipsActivity_ before it calls init, which builds the adapter and logs the first view.
 */
package com.ixvetix.home;

import android.view.View;
import android.widget.ImageButton;

import com.ixvetix.common.ui.view.CustomViewPager;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.home.adapters.SmartMapsTipsAdapter;
import com.ixvetix.home.util.IRUtils;

public class SmartMapTipsActivity extends BaseFragmentActivity {

    private static final String LOG_TAG = SmartMapTipsActivity.class.getSimpleName();
    CustomViewPager viewPager;

    ImageButton cancelButton;

    String assetId;

    private SmartMapsTipsAdapter mViewPagerAdapter;

    /**
     * Passed to the adapter, which calls back here when a page's next or finish control is used.
     */
    private SmartMapsTipsAdapter.PageActionHandler mPageActionHandler = new SmartMapsTipsAdapter.PageActionHandler() {
        @Override
        public void onNextAction() {
            // Advances one page, clamped to the last: on page 2 of 3 pages, 3 >= 3 gives 2, so the
            // pager stays put.
            int newPosition = viewPager.getCurrentItem() + 1;
            int pagerSize = viewPager.getAdapter().getCount();
            if (newPosition >= pagerSize)
                newPosition = pagerSize - 1;
            viewPager.setCurrentItem(newPosition);
            // Switches on the page actually shown after the move; page 0 is only reached when the
            // pager has one page, and positions past 2 log nothing.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps tips 1 viewed", assetId);
                    break;
                case 1:
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps tips 1 next button pressed", assetId);
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps tips 2 viewed", assetId);
                    break;
                case 2:
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps tips 2 next button pressed", assetId);
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps tips 3 viewed", assetId);
                    break;
            }
        }

        @Override
        public void onFinishAction() {
                AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps tips 3 complete button pressed", assetId);
           finish();
        }
     };

    void init() {
        // Stops before touching any view when isAssetDataMissing() is true, leaving the adapter
        // unset.
        if (isAssetDataMissing()) {
            return;
        }
        if (assetId == null) {
            throw new AssertionError("Failed to set assetId");
        }
        mViewPagerAdapter = new SmartMapsTipsAdapter(this, mPageActionHandler, IRUtils.getAssetName(assetId));
        viewPager.setPagingEnabled(false); // disable swipe viewing of tips..scrolling is ok, so help pages can still scroll while at the same time not providing a hint of a swipe action
        viewPager.setAdapter(mViewPagerAdapter);
        cancelButton.setVisibility(View.VISIBLE);
        // Logged here because onNextAction only logs pages reached by advancing.
        AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps tips 1 viewed", assetId);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only from the first page; on any other page it steps back one
        // page.
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            int newPosition = viewPager.getCurrentItem() - 1;
            if (newPosition < 0) {
                newPosition = 0;
            }
            viewPager.setCurrentItem(newPosition);
        }
    }

    void cancelButton() {
        // The event names the page shown when cancel was pressed; pages past 2 finish without
        // logging.
        switch (viewPager.getCurrentItem()) {
            case 0:
                AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps tips 1 cancel button pressed", assetId);
                break;
            case 1:
                AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps tips 2 cancel button pressed", assetId);
                break;
            case 2:
                AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps tips 3 cancel button pressed", assetId);
                break;
        }
        finish();
    }

}
