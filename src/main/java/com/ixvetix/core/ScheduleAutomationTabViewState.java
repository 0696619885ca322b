package com.ixvetix.core;

import java.util.ArrayList;

public final class ScheduleAutomationTabViewState {
    /*package*/ final String mTitleId;
    /*package*/ final String mRepeatPatternText;
    /*package*/ final boolean mCanSave;
    /*package*/ final String mSaveButtonDetailEstimatedTime;
    /*package*/ final boolean mIsDeleteVisible;
    /*package*/ final LocalizedStringDescriptor mAutomationTitle;
    /*package*/ final LocalizedStringDescriptor mAutomationDescription;
    /*package*/ final LocalizedStringDescriptor mTimeWindowText;
    /*package*/ final ArrayList<String> mContextMenuItems;
    /*package*/ final String mConfiguration;

    public ScheduleAutomationTabViewState(
            String titleId,
            String repeatPatternText,
            boolean canSave,
            String saveButtonDetailEstimatedTime,
            boolean isDeleteVisible,
            LocalizedStringDescriptor automationTitle,
            LocalizedStringDescriptor automationDescription,
            LocalizedStringDescriptor timeWindowText,
            ArrayList<String> contextMenuItems,
            String configuration) {
        this.mTitleId = titleId;
        this.mRepeatPatternText = repeatPatternText;
        this.mCanSave = canSave;
        this.mSaveButtonDetailEstimatedTime = saveButtonDetailEstimatedTime;
        this.mIsDeleteVisible = isDeleteVisible;
        this.mAutomationTitle = automationTitle;
        this.mAutomationDescription = automationDescription;
        this.mTimeWindowText = timeWindowText;
        this.mContextMenuItems = contextMenuItems;
        this.mConfiguration = configuration;
    }

    public String getTitleId() {
        return mTitleId;
    }

    public String getRepeatPatternText() {
        return mRepeatPatternText;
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

    public ArrayList<String> getContextMenuItems() {
        return mContextMenuItems;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "ScheduleAutomationTabViewState{"
                + "mTitleId=" + mTitleId
                + ",mRepeatPatternText=" + mRepeatPatternText
                + ",mCanSave=" + mCanSave
                + ",mSaveButtonDetailEstimatedTime=" + mSaveButtonDetailEstimatedTime
                + ",mIsDeleteVisible=" + mIsDeleteVisible
                + ",mAutomationTitle=" + mAutomationTitle
                + ",mAutomationDescription=" + mAutomationDescription
                + ",mTimeWindowText=" + mTimeWindowText
                + ",mContextMenuItems=" + mContextMenuItems
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
