/*
 * Holds what ScheduleRecommendationViewModel.currentState returns: a list of
 * ScheduleRecommendation objects plus a category title and a headline, each given both as an id
 * and as text. All fields are set once by the constructor and exposed through getters, and
 * toString prints them.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class ScheduleRecommendationViewState {
    /*package*/ final ArrayList<ScheduleRecommendation> mScheduleRecommendationList;
    /*package*/ final String mCategoryTitleTextId;
    /*package*/ final String mHeadlineTextId;
    /*package*/ final String mCategoryTitleText;
    /*package*/ final String mHeadlineText;

    /**
     * Stores the five arguments unchecked. The recommendation list is kept by reference, and its
     * getter returns that same list.
     */
    public ScheduleRecommendationViewState(
            ArrayList<ScheduleRecommendation> scheduleRecommendationList,
            String categoryTitleTextId,
            String headlineTextId,
            String categoryTitleText,
            String headlineText) {
        this.mScheduleRecommendationList = scheduleRecommendationList;
        this.mCategoryTitleTextId = categoryTitleTextId;
        this.mHeadlineTextId = headlineTextId;
        this.mCategoryTitleText = categoryTitleText;
        this.mHeadlineText = headlineText;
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

    public String getCategoryTitleText() {
        return mCategoryTitleText;
    }

    public String getHeadlineText() {
        return mHeadlineText;
    }

    /**
     * List entries print through each element's toString, and a null field prints as "null".
     */
    @Override
    public String toString() {
        return "ScheduleRecommendationViewState{"
                + "mScheduleRecommendationList=" + mScheduleRecommendationList
                + ",mCategoryTitleTextId=" + mCategoryTitleTextId
                + ",mHeadlineTextId=" + mHeadlineTextId
                + ",mCategoryTitleText=" + mCategoryTitleText
                + ",mHeadlineText=" + mHeadlineText
                + "}";
    }
}
