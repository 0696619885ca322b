/*
 * Pager adapter over a given list of fragments. The page count and the fragments come straight
 * from that list, which the adapter holds by reference.
 */
package com.ixvetix.home.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvetix.home.R;

import java.util.List;

public class MissionMapPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Page indices used by getPageTitle: the clean-area map is page 0 and the Wi-Fi heat map is
     * page 1.
     */
    public static final int PAGE_WIFI_HEATMAP = 1;
    public static final int PAGE_CLEAN_AREA = 0;
    private List<Fragment> mFragments;
    private Context mContext;

    public MissionMapPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context)
    {
        super(fm);
        mFragments = fragments;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position)
    {
        return mFragments.get(position);
    }

    @Override
    public int getCount()
    {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        mContext.getResources();
        switch (position)
        {
            case PAGE_CLEAN_AREA:
                return mContext.getString(R.string.clean_map);
            case PAGE_WIFI_HEATMAP:
                return mContext.getString(R.string.wifi_heat_map);
            // Positions past the two known pages get an empty title, even when the fragment list
            // has more entries.
            default:
                return "";
        }
    }
}
