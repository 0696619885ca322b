/*
 * Holds everything a schedule editor screen shows: flags for which controls are visible, enabled
 * or collapsible, string ids for labels and buttons, a nested time-fields state, a repeat pattern,
 * an optional alert dialog, an interval in minutes and three day lists. The constructor takes
 * every value by position and stores it as given, and each getter returns its field directly. The
 * class has no setters, so a changed screen needs a new instance. toString writes out all fields.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Fields are final and package-private, so code in com.ixvetix.core can read them without the
 * getters, but nothing can reassign them after construction.
 */
public final class ScheduleEditorViewState {
    /*package*/ final boolean mIsRepeatPatternEditable;
    /*package*/ final boolean mShowTabs;
    /*package*/ final String mTitleId;
    /*package*/ final String mSaveButtonId;
    /*package*/ final String mDeleteButtonId;
    /*package*/ final boolean mIsDeleteVisible;
    /*package*/ final boolean mIsCollapsible;
    /*package*/ final boolean mShowProgressSpinner;
    /*package*/ final boolean mCanSave;
    /*package*/ final ScheduleEditorTimeFieldsViewState mTimeFields;
    /*package*/ final String mSaveButtonDetailEstimatedTime;
    /*package*/ final String mRepeatLabelId;
    /*package*/ final ScheduleEditorRepeatPattern mRepeatPattern;
    /*package*/ final String mConfiguration;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final int mIntervalMinutes;
    /*package*/ final String mOkButtonId;
    /*package*/ final String mCancelButtonId;
    /*package*/ final String mAutomationTabLabelId;
    /*package*/ final String mTimeTabLabelId;
    /*package*/ final ArrayList<String> mDaysLabelIDs;
    /*package*/ final ArrayList<DayOfTheWeek> mNotSelectableDays;
    /*package*/ final ArrayList<DayOfTheWeek> mSelectedDays;

    public ScheduleEditorViewState(
            boolean isRepeatPatternEditable,
            boolean showTabs,
            String titleId,
            String saveButtonId,
            String deleteButtonId,
            boolean isDeleteVisible,
            boolean isCollapsible,
            boolean showProgressSpinner,
            boolean canSave,
            ScheduleEditorTimeFieldsViewState timeFields,
            String saveButtonDetailEstimatedTime,
            String repeatLabelId,
            ScheduleEditorRepeatPattern repeatPattern,
            String configuration,
            @Nullable AlertDialogViewState alertDialog,
            int intervalMinutes,
            String okButtonId,
            String cancelButtonId,
            String automationTabLabelId,
            String timeTabLabelId,
            ArrayList<String> daysLabelIDs,
            ArrayList<DayOfTheWeek> notSelectableDays,
            ArrayList<DayOfTheWeek> selectedDays) {
        this.mIsRepeatPatternEditable = isRepeatPatternEditable;
        this.mShowTabs = showTabs;
        this.mTitleId = titleId;
        this.mSaveButtonId = saveButtonId;
        this.mDeleteButtonId = deleteButtonId;
        this.mIsDeleteVisible = isDeleteVisible;
        this.mIsCollapsible = isCollapsible;
        this.mShowProgressSpinner = showProgressSpinner;
        this.mCanSave = canSave;
        this.mTimeFields = timeFields;
        this.mSaveButtonDetailEstimatedTime = saveButtonDetailEstimatedTime;
        this.mRepeatLabelId = repeatLabelId;
        this.mRepeatPattern = repeatPattern;
        this.mConfiguration = configuration;
        // The only field annotated as nullable; getAlertDialog carries the same annotation, so
        // readers must handle null.
        this.mAlertDialog = alertDialog;
        // No range is enforced, so zero or negative minutes are stored unchanged.
        this.mIntervalMinutes = intervalMinutes;
        this.mOkButtonId = okButtonId;
        this.mCancelButtonId = cancelButtonId;
        this.mAutomationTabLabelId = automationTabLabelId;
        this.mTimeTabLabelId = timeTabLabelId;
        // The three lists are kept by reference, so later changes the caller makes to the passed
        // lists show through the getters and in toString.
        this.mDaysLabelIDs = daysLabelIDs;
        this.mNotSelectableDays = notSelectableDays;
        this.mSelectedDays = selectedDays;
    }

    public boolean isRepeatPatternEditable() {
        return mIsRepeatPatternEditable;
    }

    public boolean getShowTabs() {
        return mShowTabs;
    }

    public String getTitleId() {
        return mTitleId;
    }

    public String getSaveButtonId() {
        return mSaveButtonId;
    }

    public String getDeleteButtonId() {
        return mDeleteButtonId;
    }

    public boolean isDeleteVisible() {
        return mIsDeleteVisible;
    }

    public boolean isCollapsible() {
        return mIsCollapsible;
    }

    public boolean getShowProgressSpinner() {
        return mShowProgressSpinner;
    }

    public boolean getCanSave() {
        return mCanSave;
    }

    public ScheduleEditorTimeFieldsViewState getTimeFields() {
        return mTimeFields;
    }

    public String getSaveButtonDetailEstimatedTime() {
        return mSaveButtonDetailEstimatedTime;
    }

    public String getRepeatLabelId() {
        return mRepeatLabelId;
    }

    public ScheduleEditorRepeatPattern getRepeatPattern() {
        return mRepeatPattern;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * Returns exactly what was passed as alertDialog, including null.
     */
    @Nullable
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public int getIntervalMinutes() {
        return mIntervalMinutes;
    }

    public String getOkButtonId() {
        return mOkButtonId;
    }

    public String getCancelButtonId() {
        return mCancelButtonId;
    }

    public String getAutomationTabLabelId() {
        return mAutomationTabLabelId;
    }

    public String getTimeTabLabelId() {
        return mTimeTabLabelId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it also changes this
     * state.
     */
    public ArrayList<String> getDaysLabelIDs() {
        return mDaysLabelIDs;
    }

    public ArrayList<DayOfTheWeek> getNotSelectableDays() {
        return mNotSelectableDays;
    }

    public ArrayList<DayOfTheWeek> getSelectedDays() {
        return mSelectedDays;
    }

    /**
     * Joins every field in declaration order. Null references print as "null", and nested objects
     * and lists use their own toString, so the output grows with the list sizes.
     */
    @Override
    public String toString() {
        return "ScheduleEditorViewState{"
                + "mIsRepeatPatternEditable=" + mIsRepeatPatternEditable
                + ",mShowTabs=" + mShowTabs
                + ",mTitleId=" + mTitleId
                + ",mSaveButtonId=" + mSaveButtonId
                + ",mDeleteButtonId=" + mDeleteButtonId
                + ",mIsDeleteVisible=" + mIsDeleteVisible
                + ",mIsCollapsible=" + mIsCollapsible
                + ",mShowProgressSpinner=" + mShowProgressSpinner
                + ",mCanSave=" + mCanSave
                + ",mTimeFields=" + mTimeFields
                + ",mSaveButtonDetailEstimatedTime=" + mSaveButtonDetailEstimatedTime
                + ",mRepeatLabelId=" + mRepeatLabelId
                + ",mRepeatPattern=" + mRepeatPattern
                + ",mConfiguration=" + mConfiguration
                + ",mAlertDialog=" + mAlertDialog
                + ",mIntervalMinutes=" + mIntervalMinutes
                + ",mOkButtonId=" + mOkButtonId
                + ",mCancelButtonId=" + mCancelButtonId
                + ",mAutomationTabLabelId=" + mAutomationTabLabelId
                + ",mTimeTabLabelId=" + mTimeTabLabelId
                + ",mDaysLabelIDs=" + mDaysLabelIDs
                + ",mNotSelectableDays=" + mNotSelectableDays
                + ",mSelectedDays=" + mSelectedDays
                + "}";
    }
}
