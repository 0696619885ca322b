/*
 * Lists the intro pages of the Braava smart maps walkthrough in display order; each constant's
 * ordinal is its pager position, and it carries the layout inflated for that page.
 */
package com.ixvetix.home.adapters;

import com.ixvetix.home.R;

public enum AboutSmartMapsBraavaEnum {
    PAGE_ONE(R.layout.about_smart_maps_braava_page_1),
    PAGE_TWO(R.layout.about_smart_maps_braava_page_2),
    PAGE_THREE(R.layout.about_smart_maps_braava_page_3);

    private int mLayoutResId;

    AboutSmartMapsBraavaEnum(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }
}
