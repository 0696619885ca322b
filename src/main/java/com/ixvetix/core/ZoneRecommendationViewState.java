package com.ixvetix.core;

public final class ZoneRecommendationViewState {
    /*package*/ final boolean mShowRecommendationAccepted;
    /*package*/ final String mConfiguration;
    /*package*/ final int mPreviewIndex;
    /*package*/ final SurveyQuestion mRejectionFeedbackData;

    public ZoneRecommendationViewState(
            boolean showRecommendationAccepted,
            String configuration,
            int previewIndex,
            SurveyQuestion rejectionFeedbackData) {
        this.mShowRecommendationAccepted = showRecommendationAccepted;
        this.mConfiguration = configuration;
        this.mPreviewIndex = previewIndex;
        this.mRejectionFeedbackData = rejectionFeedbackData;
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

    @Override
    public String toString() {
        return "ZoneRecommendationViewState{"
                + "mShowRecommendationAccepted=" + mShowRecommendationAccepted
                + ",mConfiguration=" + mConfiguration
                + ",mPreviewIndex=" + mPreviewIndex
                + ",mRejectionFeedbackData=" + mRejectionFeedbackData
                + "}";
    }
}
