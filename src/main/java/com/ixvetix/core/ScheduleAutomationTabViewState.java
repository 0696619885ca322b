/*
 * Carries one snapshot of the schedule automation tab in sixteen final fields. These hold titles
 * and texts, save and delete flags, the context menu list, a configuration string, an optional
 * alert dialog and nested status, day picker, time picker and time window states.
 * ScheduleAutomationTabViewModel.currentState returns this type. Once built, it has no setters.
 * Its fields are package-private, so classes in com.ixvetix.core can read them directly and bypass
 * the getters.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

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
    /*package*/ final ArrayList<ContextMenuListItem> mContextMenuItems;
    /*package*/ final String mConfiguration;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final AutomationStatusDetails mAutomationStatusDetails;
    /*package*/ final DayPickerViewState mDayPickerViewState;
    /*package*/ final int mRepeatTextId;
    /*package*/ final TimePickerViewState mTimePickerViewState;
    /*package*/ final TimeWindowViewState mTimeWindowViewState;

    /**
     * Stores each argument as given, with no copies or checks; the list passed as contextMenuItems
     * is the very object kept in the field.
     */
    public ScheduleAutomationTabViewState(
            String titleId,
            String repeatPatternText,
            boolean canSave,
            String saveButtonDetailEstimatedTime,
            boolean isDeleteVisible,
            LocalizedStringDescriptor automationTitle,
            LocalizedStringDescriptor automationDescription,
            LocalizedStringDescriptor timeWindowText,
            ArrayList<ContextMenuListItem> contextMenuItems,
            String configuration,
            @Nullable AlertDialogViewState alertDialog,
            AutomationStatusDetails automationStatusDetails,
            DayPickerViewState dayPickerViewState,
            int repeatTextId,
            TimePickerViewState timePickerViewState,
            TimeWindowViewState timeWindowViewState) {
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
        // alertDialog is the only parameter annotated @Nullable; a null argument is stored as is.
        this.mAlertDialog = alertDialog;
        this.mAutomationStatusDetails = automationStatusDetails;
        this.mDayPickerViewState = dayPickerViewState;
        // repeatTextId and repeatPatternText are stored separately; this class never relates one
        // to the other.
        this.mRepeatTextId = repeatTextId;
        this.mTimePickerViewState = timePickerViewState;
        this.mTimeWindowViewState = timeWindowViewState;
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

    public boolean isDeleteVisible() {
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

    /**
     * Returns the held list itself. The field being final fixes only the reference, so adding or
     * removing items through this list changes what the state holds.
     */
    public ArrayList<ContextMenuListItem> getContextMenuItems() {
        return mContextMenuItems;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Nullable
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public AutomationStatusDetails getAutomationStatusDetails() {
        return mAutomationStatusDetails;
    }

    public DayPickerViewState getDayPickerViewState() {
        return mDayPickerViewState;
    }

    public int getRepeatTextId() {
        return mRepeatTextId;
    }

    public TimePickerViewState getTimePickerViewState() {
        return mTimePickerViewState;
    }

    public TimeWindowViewState getTimeWindowViewState() {
        return mTimeWindowViewState;
    }

    /**
     * Concatenates every field in declaration order and relies on each nested type's own toString.
     * A null field prints as the text null, for example ",mAlertDialog=null" when the dialog
     * argument was null.
     */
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
                + ",mAlertDialog=" + mAlertDialog
                + ",mAutomationStatusDetails=" + mAutomationStatusDetails
                + ",mDayPickerViewState=" + mDayPickerViewState
                + ",mRepeatTextId=" + mRepeatTextId
                + ",mTimePickerViewState=" + mTimePickerViewState
                + ",mTimeWindowViewState=" + mTimeWindowViewState
                + "}";
    }
}
