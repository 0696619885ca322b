package com.ixvetix.home.adapters;

import com.ixvetix.home.R;

/**
 * Defines the pages of content to show for the maps animation
 */
public enum AboutSmartMapsEnum {
    /**
     * Declaration order is page order. AboutSmartMapsPagerAdapter maps each pager position to
     * values()[position].
     */
    PAGE_ONE(R.layout.about_smart_maps_page_1),
    PAGE_TWO(R.layout.about_smart_maps_page_2),
    PAGE_THREE(R.layout.about_smart_maps_page_3);

    private int mLayoutResId;

    private AboutSmartMapsEnum(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }
}
