package com.ixvetix.core;

public final class RobotStatusViewState {
    /*package*/ final boolean mIsSendHomeActionEnabled;
    /*package*/ final boolean mIsLocateActionEnabled;
    /*package*/ final boolean mIsEmptyBinActionEnabled;
    /*package*/ final boolean mIsRefillTankActionEnabled;
    /*package*/ final boolean mIsPadWashActionEnabled;
    /*package*/ final boolean mIsStopPadDryActionEnabled;
    /*package*/ final boolean mIsDockSelfCleanEnabled;
    /*package*/ final boolean mIsEndNowActionEnabled;
    /*package*/ final boolean mIsDriveActionEnabled;
    /*package*/ final boolean mIsViewStreamActionEnabled;
    /*package*/ final boolean mIsEndStreamActionEnabled;
    /*package*/ final boolean mIsPauseActionEnabled;
    /*package*/ final boolean mIsResumeActionEnabled;
    /*package*/ final boolean mIsSkipActionEnabled;
    /*package*/ final LocalizedStringDescriptor mSkipAlertTitle;
    /*package*/ final LocalizedStringDescriptor mSkipAlertDetailText;
    /*package*/ final LocalizedStringDescriptor mSkipAlertButtonText;
    /*package*/ final boolean mMidMissionTimelineIconIsShown;
    /*package*/ final String mConfiguration;

    public RobotStatusViewState(
            boolean isSendHomeActionEnabled,
            boolean isLocateActionEnabled,
            boolean isEmptyBinActionEnabled,
            boolean isRefillTankActionEnabled,
            boolean isPadWashActionEnabled,
            boolean isStopPadDryActionEnabled,
            boolean isDockSelfCleanEnabled,
            boolean isEndNowActionEnabled,
            boolean isDriveActionEnabled,
            boolean isViewStreamActionEnabled,
            boolean isEndStreamActionEnabled,
            boolean isPauseActionEnabled,
            boolean isResumeActionEnabled,
            boolean isSkipActionEnabled,
            LocalizedStringDescriptor skipAlertTitle,
            LocalizedStringDescriptor skipAlertDetailText,
            LocalizedStringDescriptor skipAlertButtonText,
            boolean midMissionTimelineIconIsShown,
            String configuration) {
        this.mIsSendHomeActionEnabled = isSendHomeActionEnabled;
        this.mIsLocateActionEnabled = isLocateActionEnabled;
        this.mIsEmptyBinActionEnabled = isEmptyBinActionEnabled;
        this.mIsRefillTankActionEnabled = isRefillTankActionEnabled;
        this.mIsPadWashActionEnabled = isPadWashActionEnabled;
        this.mIsStopPadDryActionEnabled = isStopPadDryActionEnabled;
        this.mIsDockSelfCleanEnabled = isDockSelfCleanEnabled;
        this.mIsEndNowActionEnabled = isEndNowActionEnabled;
        this.mIsDriveActionEnabled = isDriveActionEnabled;
        this.mIsViewStreamActionEnabled = isViewStreamActionEnabled;
        this.mIsEndStreamActionEnabled = isEndStreamActionEnabled;
        this.mIsPauseActionEnabled = isPauseActionEnabled;
        this.mIsResumeActionEnabled = isResumeActionEnabled;
        this.mIsSkipActionEnabled = isSkipActionEnabled;
        this.mSkipAlertTitle = skipAlertTitle;
        this.mSkipAlertDetailText = skipAlertDetailText;
        this.mSkipAlertButtonText = skipAlertButtonText;
        this.mMidMissionTimelineIconIsShown = midMissionTimelineIconIsShown;
        this.mConfiguration = configuration;
    }

    public boolean getIsSendHomeActionEnabled() {
        return mIsSendHomeActionEnabled;
    }

    public boolean getIsLocateActionEnabled() {
        return mIsLocateActionEnabled;
    }

    public boolean getIsEmptyBinActionEnabled() {
        return mIsEmptyBinActionEnabled;
    }

    public boolean getIsRefillTankActionEnabled() {
        return mIsRefillTankActionEnabled;
    }

    public boolean getIsPadWashActionEnabled() {
        return mIsPadWashActionEnabled;
    }

    public boolean getIsStopPadDryActionEnabled() {
        return mIsStopPadDryActionEnabled;
    }

    public boolean getIsDockSelfCleanEnabled() {
        return mIsDockSelfCleanEnabled;
    }

    public boolean getIsEndNowActionEnabled() {
        return mIsEndNowActionEnabled;
    }

    public boolean getIsDriveActionEnabled() {
        return mIsDriveActionEnabled;
    }

    public boolean getIsViewStreamActionEnabled() {
        return mIsViewStreamActionEnabled;
    }

    public boolean getIsEndStreamActionEnabled() {
        return mIsEndStreamActionEnabled;
    }

    public boolean getIsPauseActionEnabled() {
        return mIsPauseActionEnabled;
    }

    public boolean getIsResumeActionEnabled() {
        return mIsResumeActionEnabled;
    }

    public boolean getIsSkipActionEnabled() {
        return mIsSkipActionEnabled;
    }

    public LocalizedStringDescriptor getSkipAlertTitle() {
        return mSkipAlertTitle;
    }

    public LocalizedStringDescriptor getSkipAlertDetailText() {
        return mSkipAlertDetailText;
    }

    public LocalizedStringDescriptor getSkipAlertButtonText() {
        return mSkipAlertButtonText;
    }

    public boolean getMidMissionTimelineIconIsShown() {
        return mMidMissionTimelineIconIsShown;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "RobotStatusViewState{"
                + "mIsSendHomeActionEnabled=" + mIsSendHomeActionEnabled
                + ",mIsLocateActionEnabled=" + mIsLocateActionEnabled
                + ",mIsEmptyBinActionEnabled=" + mIsEmptyBinActionEnabled
                + ",mIsRefillTankActionEnabled=" + mIsRefillTankActionEnabled
                + ",mIsPadWashActionEnabled=" + mIsPadWashActionEnabled
                + ",mIsStopPadDryActionEnabled=" + mIsStopPadDryActionEnabled
                + ",mIsDockSelfCleanEnabled=" + mIsDockSelfCleanEnabled
                + ",mIsEndNowActionEnabled=" + mIsEndNowActionEnabled
                + ",mIsDriveActionEnabled=" + mIsDriveActionEnabled
                + ",mIsViewStreamActionEnabled=" + mIsViewStreamActionEnabled
                + ",mIsEndStreamActionEnabled=" + mIsEndStreamActionEnabled
                + ",mIsPauseActionEnabled=" + mIsPauseActionEnabled
                + ",mIsResumeActionEnabled=" + mIsResumeActionEnabled
                + ",mIsSkipActionEnabled=" + mIsSkipActionEnabled
                + ",mSkipAlertTitle=" + mSkipAlertTitle
                + ",mSkipAlertDetailText=" + mSkipAlertDetailText
                + ",mSkipAlertButtonText=" + mSkipAlertButtonText
                + ",mMidMissionTimelineIconIsShown=" + mMidMissionTimelineIconIsShown
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
