package com.ixvetix.core;

public final class Day1OnboardingViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final Integer mRemainingUpdateMinutes;
    /*package*/ final Float mUpdateProgress;
    /*package*/ final String mFlowId;
    /*package*/ final boolean mShowProgressBar;
    /*package*/ final String mUpdateStatus;

    public Day1OnboardingViewState(
            String configuration,
            Integer remainingUpdateMinutes,
            Float updateProgress,
            String flowId,
            boolean showProgressBar,
            String updateStatus) {
        this.mConfiguration = configuration;
        this.mRemainingUpdateMinutes = remainingUpdateMinutes;
        this.mUpdateProgress = updateProgress;
        this.mFlowId = flowId;
        this.mShowProgressBar = showProgressBar;
        this.mUpdateStatus = updateStatus;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public Integer getRemainingUpdateMinutes() {
        return mRemainingUpdateMinutes;
    }

    public Float getUpdateProgress() {
        return mUpdateProgress;
    }

    public String getFlowId() {
        return mFlowId;
    }

    public boolean getShowProgressBar() {
        return mShowProgressBar;
    }

    public String getUpdateStatus() {
        return mUpdateStatus;
    }

    @Override
    public String toString() {
        return "Day1OnboardingViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mRemainingUpdateMinutes=" + mRemainingUpdateMinutes
                + ",mUpdateProgress=" + mUpdateProgress
                + ",mFlowId=" + mFlowId
                + ",mShowProgressBar=" + mShowProgressBar
                + ",mUpdateStatus=" + mUpdateStatus
                + "}";
    }
}
