/*
 * A snapshot of the zone recommendation screen: flags, a preview index, the survey question for
 * rejections, alert text with its duration, and the recommended zones. The constructor stores each
 * argument as given, and the getters return the same values and objects.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class ZoneRecommendationViewState {
    /*package*/ final boolean mShowRecommendationAccepted;
    /*package*/ final String mConfiguration;
    /*package*/ final int mPreviewIndex;
    /*package*/ final SurveyQuestion mRejectionFeedbackData;
    /*package*/ final long mAlertDurationMS;
    /*package*/ final LocalizedStringDescriptor mAlertText;
    /*package*/ final ArrayList<ObservedZoneInfo> mRecommendedItems;

    /**
     * No argument is checked; null references and negative numbers are stored as given.
     */
    public ZoneRecommendationViewState(
            boolean showRecommendationAccepted,
            String configuration,
            int previewIndex,
            SurveyQuestion rejectionFeedbackData,
            long alertDurationMS,
            LocalizedStringDescriptor alertText,
            ArrayList<ObservedZoneInfo> recommendedItems) {
        this.mShowRecommendationAccepted = showRecommendationAccepted;
        this.mConfiguration = configuration;
        this.mPreviewIndex = previewIndex;
        this.mRejectionFeedbackData = rejectionFeedbackData;
        // It is kept as a long exactly as passed, with no unit conversion.
        this.mAlertDurationMS = alertDurationMS;
        this.mAlertText = alertText;
        // The caller's list is kept by reference, not copied.
        this.mRecommendedItems = recommendedItems;
    }

    public boolean getShowRecommendationAccepted() {
        return mShowRecommendationAccepted;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public int getPreviewIndex() {
        return mPreviewIndex;
    }

    public SurveyQuestion getRejectionFeedbackData() {
        return mRejectionFeedbackData;
    }

    public long getAlertDurationMS() {
        return mAlertDurationMS;
    }

    public LocalizedStringDescriptor getAlertText() {
        return mAlertText;
    }

    /**
     * It returns that same mutable list, so changes made through it affect every holder.
     */
    public ArrayList<ObservedZoneInfo> getRecommendedItems() {
        return mRecommendedItems;
    }

    @Override
    public String toString() {
        // The SurveyQuestion and the ObservedZoneInfo items print through their own toString.
        return "ZoneRecommendationViewState{"
                + "mShowRecommendationAccepted=" + mShowRecommendationAccepted
                + ",mConfiguration=" + mConfiguration
                + ",mPreviewIndex=" + mPreviewIndex
                + ",mRejectionFeedbackData=" + mRejectionFeedbackData
                + ",mAlertDurationMS=" + mAlertDurationMS
                + ",mAlertText=" + mAlertText
                + ",mRecommendedItems=" + mRecommendedItems
                + "}";
    }
}
