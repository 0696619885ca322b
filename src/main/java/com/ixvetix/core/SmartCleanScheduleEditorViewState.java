/*
 * Holds one immutable snapshot of everything the schedule editor screen draws: a configuration
 * name chosen from the string constants below, localized text descriptors, flags, the day lists,
 * dialog, time field, context menu, time window and time box data. The constructor stores each
 * argument as given and the getters hand those same references back. equals, hashCode and toString
 * all walk the fields in declaration order. equals and hashCode compare the same fields and treat
 * the same seven reference fields as nullable, so equal states hash alike as long as the member
 * types keep their own equals and hashCode consistent.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/**
 * Represents a point in time while on the Smart Clean Schedule screen.
 * This is all of the data needed to draw the current state of the screen.
 */
public final class SmartCleanScheduleEditorViewState {
    /**
     * Possible values for mConfiguration, which is compared with String.equals, so two states
     * match only when the text is identical, including case; nothing in this class restricts
     * mConfiguration to these names.
     */
    public static final String INITIAL_CONFIGURATION = "Initial";
    public static final String LOAD_CONFIGURATION = "Load";
    public static final String READY_CONFIGURATION = "Ready";
    public static final String PROCESS_CONFIGURATION = "Process";
    public static final String ALERT_DIALOG_CONFIGURATION = "AlertDialog";
    public static final String REPEAT_SELECTION_CONFIGURATION = "Repeat";
    public static final String TIME_SELECTION_CONFIGURATION = "Time";
    public static final String TIME_BOX_CONFIGURATION = "TimeBox";
    public static final String CONTEXT_MENU_CONFIGURATION = "ContextMenu";
    public static final String TIME_WINDOW_CONFIGURATION = "TimeWindow";

    /**
     * Reference fields that equals compares with a direct method call, such as this one, the
     * title, the lists and the map name, must be non-null, or equals and hashCode throw
     * NullPointerException.
     */
    final String mConfiguration;
    final LocalizedStringDescriptor mTitleId;
    final LocalizedStringDescriptor mDescriptionId;
    final LocalizedStringDescriptor mSaveButtonId;
    /**
     * May be null: equals treats two nulls as equal and hashCode counts null as 0. The same holds
     * for mAlertDialog, mTimeWindowText, mTimeWindowViewState, mTimeboxInfo and the two time box
     * accessibility strings, and for no other reference field.
     */
    final LocalizedStringDescriptor mDeleteButtonId;
    final LocalizedStringDescriptor mTimeTabLabelId;
    final LocalizedStringDescriptor mAutomationTabLabelId;
    /**
     * Compared with == in equals and hashed as 1 for true and 0 for false, like the other boolean
     * fields.
     */
    final boolean mIsTimeTab;
    final LocalizedStringDescriptor mRepeatLabelId;
    final LocalizedStringDescriptor mOkButtonId;
    final LocalizedStringDescriptor mCancelButtonId;
    final ScheduleEditorRepeatPattern mRepeatPattern;
    final boolean mCanSave;
    final boolean mShowProgressSpinner;
    /**
     * Compared through ArrayList.equals, element by element and in order, so the same labels in a
     * different order make two states unequal.
     */
    final ArrayList<String> mDaysLabelIDs;
    /**
     * Order matters here as well: the same days listed in a different order give an unequal state
     * and, in general, a different hash.
     */
    final ArrayList<DayOfTheWeek> mSelectedDays;
    final AlertDialogViewState mAlertDialog;
    final ScheduleEditorTimeFieldsViewState mTimeFields;
    final LocalizedStringDescriptor mAutomationTitle;
    final LocalizedStringDescriptor mAutomationDescription;
    final LocalizedStringDescriptor mTimeWindowText;
    final AutomationStatusDetails mAutomationStatusDetails;
    final ArrayList<ContextMenuListItem> mContextMenuItems;
    final String mContextMenuCancelTextId;
    final TimeWindowViewState mTimeWindowViewState;
    final LocalizedStringDescriptor mMapTitleId;
    final String mMapName;
    final boolean mShowTabSelector;
    final TimeBoxInfo mTimeboxInfo;
    final String mTimeBoxAccessibilityLabel;
    final String mTimeBoxAccessibilityHint;
    /**
     * Compared with == and added to the hash as its int value, so a negative index lowers the
     * result instead of being masked.
     */
    final short mSelectedTimeBoxIndex;

    /**
     * Stores every argument by reference with no copying and no validation, so the lists passed in
     * stay shared with the caller; changing one of them later changes this state's equals and
     * hashCode results.
     */
    public SmartCleanScheduleEditorViewState(
            String configuration,
            LocalizedStringDescriptor titleId,
            LocalizedStringDescriptor descriptionId,
            LocalizedStringDescriptor saveButtonId,
            LocalizedStringDescriptor deleteButtonId,
            LocalizedStringDescriptor timeTabLabelId,
            LocalizedStringDescriptor automationTabLabelId,
            boolean isTimeTab,
            LocalizedStringDescriptor repeatLabelId,
            LocalizedStringDescriptor okButtonId,
            LocalizedStringDescriptor cancelButtonId,
            ScheduleEditorRepeatPattern repeatPattern,
            boolean canSave,
            boolean showProgressSpinner,
            ArrayList<String> daysLabelIDs,
            ArrayList<DayOfTheWeek> selectedDays,
            AlertDialogViewState alertDialog,
            ScheduleEditorTimeFieldsViewState timeFields,
            LocalizedStringDescriptor automationTitle,
            LocalizedStringDescriptor automationDescription,
            LocalizedStringDescriptor timeWindowText,
            AutomationStatusDetails automationStatusDetails,
            ArrayList<ContextMenuListItem> contextMenuItems,
            String contextMenuCancelTextId,
            TimeWindowViewState timeWindowViewState,
            LocalizedStringDescriptor mapTitleId,
            String mapName,
            boolean showTabSelector,
            TimeBoxInfo timeboxInfo,
            String timeBoxAccessibilityLabel,
            String timeBoxAccessibilityHint,
            short selectedTimeBoxIndex) {
        this.mConfiguration = configuration;
        this.mTitleId = titleId;
        this.mDescriptionId = descriptionId;
        this.mSaveButtonId = saveButtonId;
        this.mDeleteButtonId = deleteButtonId;
        this.mTimeTabLabelId = timeTabLabelId;
        this.mAutomationTabLabelId = automationTabLabelId;
        this.mIsTimeTab = isTimeTab;
        this.mRepeatLabelId = repeatLabelId;
        this.mOkButtonId = okButtonId;
        this.mCancelButtonId = cancelButtonId;
        this.mRepeatPattern = repeatPattern;
        this.mCanSave = canSave;
        this.mShowProgressSpinner = showProgressSpinner;
        this.mDaysLabelIDs = daysLabelIDs;
        this.mSelectedDays = selectedDays;
        this.mAlertDialog = alertDialog;
        this.mTimeFields = timeFields;
        this.mAutomationTitle = automationTitle;
        this.mAutomationDescription = automationDescription;
        this.mTimeWindowText = timeWindowText;
        this.mAutomationStatusDetails = automationStatusDetails;
        this.mContextMenuItems = contextMenuItems;
        this.mContextMenuCancelTextId = contextMenuCancelTextId;
        this.mTimeWindowViewState = timeWindowViewState;
        this.mMapTitleId = mapTitleId;
        this.mMapName = mapName;
        this.mShowTabSelector = showTabSelector;
        this.mTimeboxInfo = timeboxInfo;
        this.mTimeBoxAccessibilityLabel = timeBoxAccessibilityLabel;
        this.mTimeBoxAccessibilityHint = timeBoxAccessibilityHint;
        this.mSelectedTimeBoxIndex = selectedTimeBoxIndex;
    }

    public String getConfiguration() { return mConfiguration; }
    public LocalizedStringDescriptor getTitleId() { return mTitleId; }
    public LocalizedStringDescriptor getDescriptionId() { return mDescriptionId; }
    public LocalizedStringDescriptor getSaveButtonId() { return mSaveButtonId; }
    public LocalizedStringDescriptor getDeleteButtonId() { return mDeleteButtonId; }
    public LocalizedStringDescriptor getTimeTabLabelId() { return mTimeTabLabelId; }
    public LocalizedStringDescriptor getAutomationTabLabelId() { return mAutomationTabLabelId; }
    public boolean getIsTimeTab() { return mIsTimeTab; }
    public LocalizedStringDescriptor getRepeatLabelId() { return mRepeatLabelId; }
    public LocalizedStringDescriptor getOkButtonId() { return mOkButtonId; }
    public LocalizedStringDescriptor getCancelButtonId() { return mCancelButtonId; }
    public ScheduleEditorRepeatPattern getRepeatPattern() { return mRepeatPattern; }
    public boolean getCanSave() { return mCanSave; }
    public boolean getShowProgressSpinner() { return mShowProgressSpinner; }
    /**
     * Returns the stored list itself, so a caller that changes it changes this state, as with the
     * other list getters.
     */
    public ArrayList<String> getDaysLabelIDs() { return mDaysLabelIDs; }
    public ArrayList<DayOfTheWeek> getSelectedDays() { return mSelectedDays; }
    public AlertDialogViewState getAlertDialog() { return mAlertDialog; }
    public ScheduleEditorTimeFieldsViewState getTimeFields() { return mTimeFields; }
    public LocalizedStringDescriptor getAutomationTitle() { return mAutomationTitle; }
    public LocalizedStringDescriptor getAutomationDescription() { return mAutomationDescription; }
    public LocalizedStringDescriptor getTimeWindowText() { return mTimeWindowText; }
    public AutomationStatusDetails getAutomationStatusDetails() { return mAutomationStatusDetails; }
    public ArrayList<ContextMenuListItem> getContextMenuItems() { return mContextMenuItems; }
    public String getContextMenuCancelTextId() { return mContextMenuCancelTextId; }
    public TimeWindowViewState getTimeWindowViewState() { return mTimeWindowViewState; }
    public LocalizedStringDescriptor getMapTitleId() { return mMapTitleId; }
    public String getMapName() { return mMapName; }
    public boolean getShowTabSelector() { return mShowTabSelector; }
    public TimeBoxInfo getTimeboxInfo() { return mTimeboxInfo; }
    public String getTimeBoxAccessibilityLabel() { return mTimeBoxAccessibilityLabel; }
    public String getTimeBoxAccessibilityHint() { return mTimeBoxAccessibilityHint; }
    public short getSelectedTimeBoxIndex() { return mSelectedTimeBoxIndex; }

    /**
     * instanceof is false for null and for any other type, so both return false here; since the
     * class is final, no subclass instance can reach the field comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SmartCleanScheduleEditorViewState)) {
            return false;
        }
        // Each nullable field is tested as both null, or this side non-null and equal to the
        // other; the && chain stops at the first mismatch, so later fields are never touched once
        // an earlier one differs.
        SmartCleanScheduleEditorViewState other = (SmartCleanScheduleEditorViewState) obj;
        // Rely on member equality comparators
        return (mConfiguration.equals(other.mConfiguration) &&
                mTitleId.equals(other.mTitleId) &&
                mDescriptionId.equals(other.mDescriptionId) &&
                mSaveButtonId.equals(other.mSaveButtonId) &&
                ((mDeleteButtonId == null && other.mDeleteButtonId == null) || (mDeleteButtonId != null && mDeleteButtonId.equals(other.mDeleteButtonId))) &&
                mTimeTabLabelId.equals(other.mTimeTabLabelId) &&
                mAutomationTabLabelId.equals(other.mAutomationTabLabelId) &&
                mIsTimeTab == other.mIsTimeTab &&
                mRepeatLabelId.equals(other.mRepeatLabelId) &&
                mOkButtonId.equals(other.mOkButtonId) &&
                mCancelButtonId.equals(other.mCancelButtonId) &&
                mRepeatPattern.equals(other.mRepeatPattern) &&
                mCanSave == other.mCanSave &&
                mShowProgressSpinner == other.mShowProgressSpinner &&
                mDaysLabelIDs.equals(other.mDaysLabelIDs) &&
                mSelectedDays.equals(other.mSelectedDays) &&
                ((mAlertDialog == null && other.mAlertDialog == null) || (mAlertDialog != null && mAlertDialog.equals(other.mAlertDialog))) &&
                mTimeFields.equals(other.mTimeFields) &&
                mAutomationTitle.equals(other.mAutomationTitle) &&
                mAutomationDescription.equals(other.mAutomationDescription) &&
                ((mTimeWindowText == null && other.mTimeWindowText == null) || (mTimeWindowText != null && mTimeWindowText.equals(other.mTimeWindowText))) &&
                mAutomationStatusDetails.equals(other.mAutomationStatusDetails) &&
                mContextMenuItems.equals(other.mContextMenuItems) &&
                mContextMenuCancelTextId.equals(other.mContextMenuCancelTextId) &&
                ((mTimeWindowViewState == null && other.mTimeWindowViewState == null) || (mTimeWindowViewState != null && mTimeWindowViewState.equals(other.mTimeWindowViewState))) &&
                mMapTitleId.equals(other.mMapTitleId) &&
                mMapName.equals(other.mMapName) &&
                mShowTabSelector == other.mShowTabSelector &&
                ((mTimeboxInfo == null && other.mTimeboxInfo == null) || (mTimeboxInfo != null && mTimeboxInfo.equals(other.mTimeboxInfo))) &&
                ((mTimeBoxAccessibilityLabel == null && other.mTimeBoxAccessibilityLabel == null) || (mTimeBoxAccessibilityLabel != null && mTimeBoxAccessibilityLabel.equals(other.mTimeBoxAccessibilityLabel))) &&
                ((mTimeBoxAccessibilityHint == null && other.mTimeBoxAccessibilityHint == null) || (mTimeBoxAccessibilityHint != null && mTimeBoxAccessibilityHint.equals(other.mTimeBoxAccessibilityHint))) &&
                mSelectedTimeBoxIndex == other.mSelectedTimeBoxIndex);
    }

    /**
     * Starts at 17 and, for each field in declaration order, multiplies the running value by 31
     * before adding the field's hash, so which field holds which value changes the result. For
     * example, after the first step the value is 31*17 + h = 527 + h, where h is the configuration
     * hash. int arithmetic wraps on overflow without error.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mConfiguration.hashCode();
        result = 31 * result + mTitleId.hashCode();
        result = 31 * result + mDescriptionId.hashCode();
        result = 31 * result + mSaveButtonId.hashCode();
        // Null contributes 0, matching equals, which treats two null values as equal; the other
        // nullable fields below use the same rule.
        result = 31 * result + (mDeleteButtonId == null ? 0 : mDeleteButtonId.hashCode());
        result = 31 * result + mTimeTabLabelId.hashCode();
        result = 31 * result + mAutomationTabLabelId.hashCode();
        // Booleans contribute 1 for true and 0 for false, so flipping one flag changes the result
        // by a multiple of 31 raised to the number of fields that follow it.
        result = 31 * result + (mIsTimeTab ? 1 : 0);
        result = 31 * result + mRepeatLabelId.hashCode();
        result = 31 * result + mOkButtonId.hashCode();
        result = 31 * result + mCancelButtonId.hashCode();
        result = 31 * result + mRepeatPattern.hashCode();
        result = 31 * result + (mCanSave ? 1 : 0);
        result = 31 * result + (mShowProgressSpinner ? 1 : 0);
        result = 31 * result + mDaysLabelIDs.hashCode();
        result = 31 * result + mSelectedDays.hashCode();
        result = 31 * result + (mAlertDialog == null ? 0 : mAlertDialog.hashCode());
        result = 31 * result + mTimeFields.hashCode();
        result = 31 * result + mAutomationTitle.hashCode();
        result = 31 * result + mAutomationDescription.hashCode();
        result = 31 * result + (mTimeWindowText == null ? 0 : mTimeWindowText.hashCode());
        result = 31 * result + mAutomationStatusDetails.hashCode();
        result = 31 * result + mContextMenuItems.hashCode();
        result = 31 * result + mContextMenuCancelTextId.hashCode();
        result = 31 * result + (mTimeWindowViewState == null ? 0 : mTimeWindowViewState.hashCode());
        result = 31 * result + mMapTitleId.hashCode();
        result = 31 * result + mMapName.hashCode();
        result = 31 * result + (mShowTabSelector ? 1 : 0);
        result = 31 * result + (mTimeboxInfo == null ? 0 : mTimeboxInfo.hashCode());
        result = 31 * result + (mTimeBoxAccessibilityLabel == null ? 0 : mTimeBoxAccessibilityLabel.hashCode());
        result = 31 * result + (mTimeBoxAccessibilityHint == null ? 0 : mTimeBoxAccessibilityHint.hashCode());
        // The short is widened to int and added as is; a negative index subtracts from the running
        // total.
        result = 31 * result + mSelectedTimeBoxIndex;
        return result;
    }

    /**
     * Concatenates each field name and value in declaration order; null fields print as the text
     * null and the lists print through ArrayList.toString, with no quoting or escaping of values.
     */
    @Override
    public String toString() {
        return "SmartCleanScheduleEditorViewState{" +
                "mConfiguration=" + mConfiguration +
                ",mTitleId=" + mTitleId +
                ",mDescriptionId=" + mDescriptionId +
                ",mSaveButtonId=" + mSaveButtonId +
                ",mDeleteButtonId=" + mDeleteButtonId +
                ",mTimeTabLabelId=" + mTimeTabLabelId +
                ",mAutomationTabLabelId=" + mAutomationTabLabelId +
                ",mIsTimeTab=" + mIsTimeTab +
                ",mRepeatLabelId=" + mRepeatLabelId +
                ",mOkButtonId=" + mOkButtonId +
                ",mCancelButtonId=" + mCancelButtonId +
                ",mRepeatPattern=" + mRepeatPattern +
                ",mCanSave=" + mCanSave +
                ",mShowProgressSpinner=" + mShowProgressSpinner +
                ",mDaysLabelIDs=" + mDaysLabelIDs +
                ",mSelectedDays=" + mSelectedDays +
                ",mAlertDialog=" + mAlertDialog +
                ",mTimeFields=" + mTimeFields +
                ",mAutomationTitle=" + mAutomationTitle +
                ",mAutomationDescription=" + mAutomationDescription +
                ",mTimeWindowText=" + mTimeWindowText +
                ",mAutomationStatusDetails=" + mAutomationStatusDetails +
                ",mContextMenuItems=" + mContextMenuItems +
                ",mContextMenuCancelTextId=" + mContextMenuCancelTextId +
                ",mTimeWindowViewState=" + mTimeWindowViewState +
                ",mMapTitleId=" + mMapTitleId +
                ",mMapName=" + mMapName +
                ",mShowTabSelector=" + mShowTabSelector +
                ",mTimeboxInfo=" + mTimeboxInfo +
                ",mTimeBoxAccessibilityLabel=" + mTimeBoxAccessibilityLabel +
                ",mTimeBoxAccessibilityHint=" + mTimeBoxAccessibilityHint +
                ",mSelectedTimeBoxIndex=" + mSelectedTimeBoxIndex +
                "}";
    }
}
