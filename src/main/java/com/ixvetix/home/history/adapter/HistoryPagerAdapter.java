/*
 * Serves a list of fragments as pager pages, with getItem and getCount reading straight from that
 * list. Each page title comes from a string resource chosen by the fragment's runtime class, not
 * by its position.
 */
package com.ixvetix.home.history.adapter;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvetix.home.R;
import com.ixvetix.home.fragments.MissionHistoryBarGraphFragment;
import com.ixvetix.home.fragments.MissionHistoryPerformanceLogFragment;

import java.util.List;

public class HistoryPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_AREA = 0;
    private static final int PAGE_LIFETIME = 1;

    private List<Fragment> mFragments;
    private Context mContext;

    public HistoryPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        this.mFragments = fragments;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A fragment of any other class gets this empty title.
        CharSequence title = "";
        Resources resources = mContext.getResources();
        Fragment fragment = mFragments.get(position);

        // Only these two fragment classes are recognised, so a list holding two bar graph
        // fragments gives both pages the same title.
        if (fragment instanceof MissionHistoryBarGraphFragment) {
            title = resources.getString(R.string.history_pager_area_chart_title);
        } else if (fragment instanceof MissionHistoryPerformanceLogFragment) {
            title = resources.getString(R.string.history_pager_lifetime_performance_log_title);
        }

        return title;
    }

}
