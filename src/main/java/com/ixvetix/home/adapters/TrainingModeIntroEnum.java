package com.ixvetix.home.adapters;

import com.ixvetix.home.R;

/**
 * Enum that represents each of the Smart Maps onboarding screens
 */
public enum TrainingModeIntroEnum {

    PAGE_ONE(R.layout.about_smart_maps_page_1),
    PAGE_TWO(R.layout.about_smart_maps_page_2);

    private int mLayoutResId;

    /**
     * Each constant holds the layout resource that is inflated for its onboarding page.
     */
    TrainingModeIntroEnum(int resourceId) {
        mLayoutResId = resourceId;
    }

    /**
     * Get the layout resource id for this page
     *
     * @return the layout resource id
     */
    public int getLayoutResId() {
        return mLayoutResId;
    }
}
