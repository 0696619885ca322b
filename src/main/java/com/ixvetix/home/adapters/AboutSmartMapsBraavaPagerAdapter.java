/*
 * Supplies the three pages of a Braava smart maps intro to a ViewPager, one page per
 * AboutSmartMapsBraavaEnum constant in ordinal order. Each page is inflated on demand and filled
 * with text that names the asset. On the first two pages the next button goes through advancePage,
 * which logs a per-page analytics event and moves the pager forward. The last page's train button
 * logs its own event and hands control to the listener. The ViewPager passed in is the only one
 * advancePage moves.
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

public class AboutSmartMapsBraavaPagerAdapter extends PagerAdapter {
    private Context mContext;
    private ViewPager mViewPager;
    private AboutSmartMapsBraavaListener mListener;
    private String mAssetName;
    private String mAssetId;

    // Views for Page 1
    private CustomTextView aboutTextPage1;
    /**
     * Each page's view fields are reassigned whenever instantiateItem builds that page, so they
     * refer to the most recently created copy of it.
     */
    private ButtonComponent nextButtonPage1;

    // Views for Page 2
    private CustomTextView aboutTextPage2;
    private CustomVideoView introVideoPage2;
    private ButtonComponent nextButtonPage2;

    // Views for Page 3
    private CustomTextView aboutTextPage3;
    private ButtonComponent trainButtonPage3;

    /**
     * Receives the tap on the last page's train button, after the analytics event for it has been
     * sent.
     */
    public interface AboutSmartMapsBraavaListener {
        void onTrainBraavaFromMapsIntroClicked();
    }

    public AboutSmartMapsBraavaPagerAdapter(Context context, AboutSmartMapsBraavaListener listener,
                                            String assetName, String assetId, ViewPager viewPager) {
        mContext = context;
        mAssetName = assetName;
        mAssetId = assetId;
        mListener = listener;
        mViewPager = viewPager;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The pager position is read as an enum ordinal, so positions 0 to 2 map to PAGE_ONE to
        // PAGE_THREE. Positions stay in that range because getCount returns the size of the same
        // enum.
        AboutSmartMapsBraavaEnum smartMaps = AboutSmartMapsBraavaEnum.values()[position];

        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(smartMaps.getLayoutResId(), container, false);
        // The page is attached here and returned as its own key. That is why isViewFromObject
        // compares by identity and destroyItem can cast the key back to a View.
        container.addView(layout);

        switch (smartMaps) {
            case PAGE_ONE:
                aboutTextPage1 = layout.findViewById(R.id.aboutTextPage1);
                String paragraph1 = mContext.getString(R.string.pmaps_braava_intro_screen_1_desc, mAssetName);
                aboutTextPage1.setText(paragraph1);

                nextButtonPage1 = layout.findViewById(R.id.nextButtonPage1);
                nextButtonPage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured from this instantiation, so the button on page
                        // index 0 always advances to index 1.
                        advancePage(position);
                    }
                });
                break;
            case PAGE_TWO:
                aboutTextPage2 = layout.findViewById(R.id.aboutTextPage2);
                String paragraph2 = mContext.getString(R.string.pmaps_braava_intro_screen_2_desc, mAssetName);
                aboutTextPage2.setText(paragraph2);

                introVideoPage2 = layout.findViewById(R.id.introVideoPage2);
                // The clip starts looping as soon as the page is created. This can be before the
                // page is scrolled into view, since ViewPager builds neighbouring pages ahead of
                // time.
                introVideoPage2.setSource(R.raw.smart_maps_intro);
                introVideoPage2.setLooping(true);
                introVideoPage2.start();

                nextButtonPage2 = layout.findViewById(R.id.nextButtonPage2);
                nextButtonPage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        advancePage(position);
                    }
                });
                break;
            case PAGE_THREE:
                aboutTextPage3 = layout.findViewById(R.id.aboutTextPage3);
                String paragraph3 = mContext.getString(R.string.pmap_braava_intro_screen_3_desc, mAssetName);
                aboutTextPage3.setText(paragraph3);

                trainButtonPage3 = layout.findViewById(R.id.trainButtonPage3);
                trainButtonPage3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event is logged before the listener runs, so it is recorded whatever
                        // the listener then does with the screen.
                        AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps braava lockdown intro train button pressed", mAssetId);
                        mListener.onTrainBraavaFromMapsIntroClicked();
                    }
                });
                break;
        }
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return AboutSmartMapsBraavaEnum.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Logs the viewed event for the page being left, then moves the pager one page forward. For
     * example, a tap on page index 1 logs the intro 2 event and shows index 2. When no pager was
     * given, nothing is logged and the page does not change.
     */
    private void advancePage(final int position) {
        if (mViewPager != null) {
            switch (position) {
                case 0:
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps braava lockdown intro 1 viewed", mAssetId);
                    break;
                case 1:
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps braava lockdown intro 2 viewed", mAssetId);
                    break;
                case 2:
                    AnalyticsSubsystem.getInstance().trackAssetEvent("pmaps braava lockdown intro 3 viewed", mAssetId);
                    break;
            }
            if (position != getCount()) {
                mViewPager.setCurrentItem(position + 1);
            } else {
                Log.d("AboutSMartMapsPagerAdapter", "At the end of the pages");
            }
        }

    }
}
