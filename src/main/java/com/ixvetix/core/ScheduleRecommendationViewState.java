package com.ixvetix.core;

import java.util.ArrayList;

public final class ScheduleRecommendationViewState {
    /*package*/ final ArrayList<ScheduleRecommendation> mScheduleRecommendationList;
    /*package*/ final String mCategoryTitleTextId;
    /*package*/ final String mHeadlineTextId;

    public ScheduleRecommendationViewState(
            ArrayList<ScheduleRecommendation> scheduleRecommendationList,
            String categoryTitleTextId,
            String headlineTextId) {
        this.mScheduleRecommendationList = scheduleRecommendationList;
        this.mCategoryTitleTextId = categoryTitleTextId;
        this.mHeadlineTextId = headlineTextId;
    }

    public ArrayList<ScheduleRecommendation> getScheduleRecommendationList() {
        return mScheduleRecommendationList;
    }

    public String getCategoryTitleTextId() {
        return mCategoryTitleTextId;
    }

    public String getHeadlineTextId() {
        return mHeadlineTextId;
    }

    @Override
    public String toString() {
        return "ScheduleRecommendationViewState{"
                + "mScheduleRecommendationList=" + mScheduleRecommendationList
                + ",mCategoryTitleTextId=" + mCategoryTitleTextId
                + ",mHeadlineTextId=" + mHeadlineTextId
                + "}";
    }
}
