package com.ixvetix.core;

import java.util.ArrayList;

public final class ScheduleRecommendationViewState {
    /*package*/ final ArrayList<ScheduleRecommendation> mScheduleRecommendationList;

    public ScheduleRecommendationViewState(
            ArrayList<ScheduleRecommendation> scheduleRecommendationList) {
        this.mScheduleRecommendationList = scheduleRecommendationList;
    }

    public ArrayList<ScheduleRecommendation> getScheduleRecommendationList() {
        return mScheduleRecommendationList;
    }

    @Override
    public String toString() {
        return "ScheduleRecommendationViewState{"
                + "mScheduleRecommendationList=" + mScheduleRecommendationList
                + "}";
    }
}
