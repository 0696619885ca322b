/*
 * Immutable snapshot of what an onboarding screen shows: a configuration string, remaining update
 * minutes, update progress, a flow id, whether to show a progress bar, an update status string and
 * an image name. The constructor stores each argument as given, and the getters return the same
 * values, so any change of state needs a new instance. toString joins every field for logging.
 */
package com.ixvetix.core;

public final class Day1OnboardingViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final Integer mRemainingUpdateMinutes;
    /*package*/ final Float mUpdateProgress;
    /*package*/ final String mFlowId;
    /*package*/ final boolean mShowProgressBar;
    /*package*/ final String mUpdateStatus;
    /*package*/ final String mSetupCompleteImageName;

    public Day1OnboardingViewState(
            String configuration,
            Integer remainingUpdateMinutes,
            Float updateProgress,
            String flowId,
            boolean showProgressBar,
            String updateStatus,
            String setupCompleteImageName) {
        this.mConfiguration = configuration;
        // Minutes and progress are boxed Integer and Float, so null is accepted when no figures
        // exist, and callers that unbox them must check for null first.
        this.mRemainingUpdateMinutes = remainingUpdateMinutes;
        this.mUpdateProgress = updateProgress;
        this.mFlowId = flowId;
        this.mShowProgressBar = showProgressBar;
        this.mUpdateStatus = updateStatus;
        this.mSetupCompleteImageName = setupCompleteImageName;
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

    public String getSetupCompleteImageName() {
        return mSetupCompleteImageName;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, because string concatenation converts them instead
        // of throwing.
        return "Day1OnboardingViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mRemainingUpdateMinutes=" + mRemainingUpdateMinutes
                + ",mUpdateProgress=" + mUpdateProgress
                + ",mFlowId=" + mFlowId
                + ",mShowProgressBar=" + mShowProgressBar
                + ",mUpdateStatus=" + mUpdateStatus
                + ",mSetupCompleteImageName=" + mSetupCompleteImageName
                + "}";
    }
}
