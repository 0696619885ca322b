/*
 * Feeds the three pages of the smart maps intro to a ViewPager, one per AboutSmartMapsEnum
 * constant in ordinal order. Each page is inflated when the pager asks for it and filled with
 * strings that include the asset name. Page one's next button and page two's activate button go
 * through advancePage, which logs analytics for the position and moves the pager forward. Page
 * two's and page three's buttons also hand off to AboutSmartMapsListener. The ViewPager given to
 * the constructor is used only by advancePage, and when it is null, paging and its events are
 * skipped.
 */
package com.ixvetix.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.home.R;

/**
 * Adapter which allows animating between maps intro views via swipe
 */
public class AboutSmartMapsPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ViewPager mViewPager;
    private String mAssetName;
    private String mAssetId;
    /**
     * Called without a null check from the page two and page three buttons, so it must be set
     * before those buttons can be tapped.
     */
    private AboutSmartMapsListener mListener;

    // Views for Page 1
    private CustomTextView aboutTextPage1;
    /**
     * These view fields are overwritten each time their page is instantiated, so each one holds
     * the views of the most recently built copy of that page.
     */
    private ButtonComponent nextButtonPage1;

    // Views for Page 2 (before)
    private CustomTextView aboutTextPage2;
    private CustomVideoView introVideoPage2;
    private ButtonComponent activateButtonPage2;
    private CustomTextView aboutTextPage2Title;

    // Views for Page 3 (after)
    private CustomTextView aboutTextPage3;
    private ButtonComponent tipsButtonPage3;

    // Interface for handling smart maps navigation
    public interface AboutSmartMapsListener {
        void onActivateMapsClicked();

        void onTipsForSuccessClicked();
    }

    public AboutSmartMapsPagerAdapter(Context context, AboutSmartMapsListener listener, String assetName, String assetId, ViewPager viewPager) {
        super();
        mContext = context;
        mAssetName = assetName;
        mAssetId = assetId;
        mListener = listener;
        mViewPager = viewPager;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The position is read as an enum ordinal. getCount returns the enum size, so the pager
        // asks only for positions 0 to 2.
        AboutSmartMapsEnum smartMaps = AboutSmartMapsEnum.values()[position];
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(smartMaps.getLayoutResId(), container, false);
        // The inflated page is attached here and returned as the page's key, which matches the
        // identity check in isViewFromObject and the cast in destroyItem.
        container.addView(layout);

        switch (smartMaps) {
            case PAGE_ONE:
                // Set the correct about text
                aboutTextPage1 = (CustomTextView) layout.findViewById(R.id.aboutTextPage1);
                String paragraph1 = mContext.getString(R.string.pmaps_intro_screen_1_desc, mAssetName);
                aboutTextPage1.setText(paragraph1);

                nextButtonPage1 = (ButtonComponent) layout.findViewById(R.id.nextButtonPage1);
                nextButtonPage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        advancePage(position);
                    }
                });
                break;
            case PAGE_TWO:
                // Set the correct about text
                aboutTextPage2 = (CustomTextView) layout.findViewById(R.id.aboutTextPage2);
                // Only page two sets its heading here, from its own title string.
                aboutTextPage2Title = layout.findViewById(R.id.headingText2);
                String title2 = mContext.getString(R.string.pmaps_intro_screen_2_title);
                aboutTextPage2Title.setText(title2);

                String paragraph2 = mContext.getString(R.string.pmaps_intro_screen_2_desc, mAssetName);
                aboutTextPage2.setText(paragraph2);

                introVideoPage2 = (CustomVideoView) layout.findViewById(R.id.introVideoPage2);
                introVideoPage2.setSource(R.raw.smart_maps_intro);
                introVideoPage2.setLooping(true);
                // Playback loops from creation, so it runs even while the page is only pre-built
                // off screen.
                introVideoPage2.start();

                activateButtonPage2 = (ButtonComponent) layout.findViewById(R.id.activateButtonPage2);
                activateButtonPage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // First the activate event is logged. Then the pager moves to page three,
                        // which logs the two events advancePage sends for position 1. The listener
                        // is notified last, after the pager has already been asked to show page
                        // three.
                        AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps section intro activate 3 button pressed", mAssetId);
                        advancePage(position);
                        mListener.onActivateMapsClicked();
                    }
                });
                break;
            case PAGE_THREE:
                // Set the correct about text
                aboutTextPage3 = (CustomTextView) layout.findViewById(R.id.aboutTextPage3);
                String paragraph3 = mContext.getString(R.string.pmaps_intro_screen_3_desc, mAssetName);
                aboutTextPage3.setText(paragraph3);

                tipsButtonPage3 = (ButtonComponent) layout.findViewById(R.id.tipsButtonPage3);
                tipsButtonPage3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tips button only notifies the listener; it neither pages nor logs
                        // analytics.
                        mListener.onTipsForSuccessClicked();
                    }
                });
        }
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return AboutSmartMapsEnum.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Picks analytics events by the position of the page whose button was tapped, then calls
     * setCurrentItem with the next index. From position 0 it logs the intro 1 viewed event and
     * shows position 1. From position 1 it logs two events and shows position 2. With no pager, no
     * events are sent and no paging happens.
     */
    private void advancePage(final int position) {
        if (mViewPager != null) {
            switch (position) {
                case 0:
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps section intro 1 viewed", mAssetId);
                    break;
                case 1:
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps section intro next 1 button pressed", mAssetId);
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps section intro 2 viewed", mAssetId);
                    break;
                case 2:
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps section intro next 2 button pressed", mAssetId);
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps section intro 3 viewed", mAssetId);
                    break;
                case 3:
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps section intro complete viewed", mAssetId);
            }
            if (position != getCount()) {
                // If there are no additional pages, this will do nothing.
                mViewPager.setCurrentItem(position + 1);
            } else {
                Log.d("AboutSMartMapsPagerAdapter", "At the end of the pages");
            }
        }
    }
}
