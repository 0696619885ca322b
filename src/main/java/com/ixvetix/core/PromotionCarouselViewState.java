/*
 * Carries a configuration string and a list of PromotionCarouselData entries in final fields;
 * toString prints the list in ArrayList's bracketed form, with each entry shown by its own
 * toString.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class PromotionCarouselViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<PromotionCarouselData> mPromotionCarouselDataList;

    public PromotionCarouselViewState(
            String configuration,
            ArrayList<PromotionCarouselData> promotionCarouselDataList) {
        this.mConfiguration = configuration;
        // Keeps the caller's list reference, so later changes to that list show through
        // getPromotionCarouselDataList.
        this.mPromotionCarouselDataList = promotionCarouselDataList;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<PromotionCarouselData> getPromotionCarouselDataList() {
        return mPromotionCarouselDataList;
    }

    @Override
    public String toString() {
        return "PromotionCarouselViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mPromotionCarouselDataList=" + mPromotionCarouselDataList
                + "}";
    }
}
