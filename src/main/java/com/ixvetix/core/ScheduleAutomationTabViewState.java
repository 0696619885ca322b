package com.ixvetix.core;

public final class ScheduleAutomationTabViewState {
    /*package*/ final String mTitleId;
    /*package*/ final boolean mCanSave;
    /*package*/ final String mSaveButtonDetailEstimatedTime;
    /*package*/ final boolean mIsDeleteVisible;
    /*package*/ final LocalizedStringDescriptor mAutomationTitle;
    /*package*/ final LocalizedStringDescriptor mAutomationDescription;
    /*package*/ final LocalizedStringDescriptor mTimeWindowText;
    /*package*/ final AutomationStatusDetails mAutomationStatusDetails;
    /*package*/ final String mConfiguration;

    public ScheduleAutomationTabViewState(
            String titleId,
            boolean canSave,
            String saveButtonDetailEstimatedTime,
            boolean isDeleteVisible,
            LocalizedStringDescriptor automationTitle,
            LocalizedStringDescriptor automationDescription,
            LocalizedStringDescriptor timeWindowText,
            AutomationStatusDetails automationStatusDetails,
            String configuration) {
        this.mTitleId = titleId;
        this.mCanSave = canSave;
        this.mSaveButtonDetailEstimatedTime = saveButtonDetailEstimatedTime;
        this.mIsDeleteVisible = isDeleteVisible;
        this.mAutomationTitle = automationTitle;
        this.mAutomationDescription = automationDescription;
        this.mTimeWindowText = timeWindowText;
        this.mAutomationStatusDetails = automationStatusDetails;
        this.mConfiguration = configuration;
    }

    public String getTitleId() {
        return mTitleId;
    }

    public boolean getCanSave() {
        return mCanSave;
    }

    public String getSaveButtonDetailEstimatedTime() {
        return mSaveButtonDetailEstimatedTime;
    }

    public boolean getIsDeleteVisible() {
        return mIsDeleteVisible;
    }

    public LocalizedStringDescriptor getAutomationTitle() {
        return mAutomationTitle;
    }

    public LocalizedStringDescriptor getAutomationDescription() {
        return mAutomationDescription;
    }

    public LocalizedStringDescriptor getTimeWindowText() {
        return mTimeWindowText;
    }

    public AutomationStatusDetails getAutomationStatusDetails() {
        return mAutomationStatusDetails;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "ScheduleAutomationTabViewState{"
                + "mTitleId=" + mTitleId
                + ",mCanSave=" + mCanSave
                + ",mSaveButtonDetailEstimatedTime=" + mSaveButtonDetailEstimatedTime
                + ",mIsDeleteVisible=" + mIsDeleteVisible
                + ",mAutomationTitle=" + mAutomationTitle
                + ",mAutomationDescription=" + mAutomationDescription
                + ",mTimeWindowText=" + mTimeWindowText
                + ",mAutomationStatusDetails=" + mAutomationStatusDetails
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
