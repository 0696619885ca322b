package com.ixvetix.core;

public final class RobotStatusViewState {
    /*package*/ final boolean mIsSendHomeActionEnabled;
    /*package*/ final boolean mIsLocateActionEnabled;
    /*package*/ final boolean mIsEmptyBinActionEnabled;
    /*package*/ final boolean mIsEndStreamActionEnabled;
    /*package*/ final boolean mIsViewStreamActionEnabled;
    /*package*/ final boolean mIsDriveActionEnabled;
    /*package*/ final boolean mIsRefillTankActionEnabled;
    /*package*/ final boolean mIsPadWashActionEnabled;
    /*package*/ final boolean mIsStopPadDryActionEnabled;
    /*package*/ final boolean mIsDockSelfCleanEnabled;
    /*package*/ final boolean mIsEndNowActionEnabled;
    /*package*/ final boolean mIsPauseActionEnabled;
    /*package*/ final boolean mIsResumeActionEnabled;
    /*package*/ final boolean mIsSkipActionEnabled;
    /*package*/ final LocalizedStringDescriptor mSkipAlertTitle;
    /*package*/ final LocalizedStringDescriptor mSkipAlertDetailText;
    /*package*/ final LocalizedStringDescriptor mSkipAlertButtonText;
    /*package*/ final boolean mMidMissionTimelineIconIsShown;
    /*package*/ final boolean mChildLockIconIsShown;
    /*package*/ final boolean mAccessMapEditorIsHidden;
    /*package*/ final String mConfiguration;

    public RobotStatusViewState(
            boolean isSendHomeActionEnabled,
            boolean isLocateActionEnabled,
            boolean isEmptyBinActionEnabled,
            boolean isEndStreamActionEnabled,
            boolean isViewStreamActionEnabled,
            boolean isDriveActionEnabled,
            boolean isRefillTankActionEnabled,
            boolean isPadWashActionEnabled,
            boolean isStopPadDryActionEnabled,
            boolean isDockSelfCleanEnabled,
            boolean isEndNowActionEnabled,
            boolean isPauseActionEnabled,
            boolean isResumeActionEnabled,
            boolean isSkipActionEnabled,
            LocalizedStringDescriptor skipAlertTitle,
            LocalizedStringDescriptor skipAlertDetailText,
            LocalizedStringDescriptor skipAlertButtonText,
            boolean midMissionTimelineIconIsShown,
            boolean childLockIconIsShown,
            boolean accessMapEditorIsHidden,
            String configuration) {
        this.mIsSendHomeActionEnabled = isSendHomeActionEnabled;
        this.mIsLocateActionEnabled = isLocateActionEnabled;
        this.mIsEmptyBinActionEnabled = isEmptyBinActionEnabled;
        this.mIsEndStreamActionEnabled = isEndStreamActionEnabled;
        this.mIsViewStreamActionEnabled = isViewStreamActionEnabled;
        this.mIsDriveActionEnabled = isDriveActionEnabled;
        this.mIsRefillTankActionEnabled = isRefillTankActionEnabled;
        this.mIsPadWashActionEnabled = isPadWashActionEnabled;
        this.mIsStopPadDryActionEnabled = isStopPadDryActionEnabled;
        this.mIsDockSelfCleanEnabled = isDockSelfCleanEnabled;
        this.mIsEndNowActionEnabled = isEndNowActionEnabled;
        this.mIsPauseActionEnabled = isPauseActionEnabled;
        this.mIsResumeActionEnabled = isResumeActionEnabled;
        this.mIsSkipActionEnabled = isSkipActionEnabled;
        this.mSkipAlertTitle = skipAlertTitle;
        this.mSkipAlertDetailText = skipAlertDetailText;
        this.mSkipAlertButtonText = skipAlertButtonText;
        this.mMidMissionTimelineIconIsShown = midMissionTimelineIconIsShown;
        this.mChildLockIconIsShown = childLockIconIsShown;
        this.mAccessMapEditorIsHidden = accessMapEditorIsHidden;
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

    public boolean getIsEndStreamActionEnabled() {
        return mIsEndStreamActionEnabled;
    }

    public boolean getIsViewStreamActionEnabled() {
        return mIsViewStreamActionEnabled;
    }

    public boolean getIsDriveActionEnabled() {
        return mIsDriveActionEnabled;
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

    public boolean getChildLockIconIsShown() {
        return mChildLockIconIsShown;
    }

    public boolean getAccessMapEditorIsHidden() {
        return mAccessMapEditorIsHidden;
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
                + ",mIsEndStreamActionEnabled=" + mIsEndStreamActionEnabled
                + ",mIsViewStreamActionEnabled=" + mIsViewStreamActionEnabled
                + ",mIsDriveActionEnabled=" + mIsDriveActionEnabled
                + ",mIsRefillTankActionEnabled=" + mIsRefillTankActionEnabled
                + ",mIsPadWashActionEnabled=" + mIsPadWashActionEnabled
                + ",mIsStopPadDryActionEnabled=" + mIsStopPadDryActionEnabled
                + ",mIsDockSelfCleanEnabled=" + mIsDockSelfCleanEnabled
                + ",mIsEndNowActionEnabled=" + mIsEndNowActionEnabled
                + ",mIsPauseActionEnabled=" + mIsPauseActionEnabled
                + ",mIsResumeActionEnabled=" + mIsResumeActionEnabled
                + ",mIsSkipActionEnabled=" + mIsSkipActionEnabled
                + ",mSkipAlertTitle=" + mSkipAlertTitle
                + ",mSkipAlertDetailText=" + mSkipAlertDetailText
                + ",mSkipAlertButtonText=" + mSkipAlertButtonText
                + ",mMidMissionTimelineIconIsShown=" + mMidMissionTimelineIconIsShown
                + ",mChildLockIconIsShown=" + mChildLockIconIsShown
                + ",mAccessMapEditorIsHidden=" + mAccessMapEditorIsHidden
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
