/*
 * Holds one snapshot of the editor screen, the type DoNotDisturbEditorViewModel.currentState
 * returns. The constructor stores seventeen arguments in final fields, the getters return them,
 * and equals, hashCode and toString each cover every field in declaration order. Five fields, the
 * custom label entry and the four picker and dialog sub-states, may be null and are handled that
 * way by equals and hashCode. The other nine object fields are dereferenced directly, so they must
 * be non-null for those two methods to work.
 */
package com.ixvetix.core;

/**
 * Immutable snapshot of the editor screen. Fields are final and package-private, so only classes
 * in com.ixvetix.core read them directly; all other code uses the getters.
 */
public final class DoNotDisturbEditorViewState
{

    /**
     * Names of the screen modes; getConfiguration returns a String, so compare against these with
     * equals, not ==.
     */
    public static final String LOAD_CONFIGURATION = "Load";
    public static final String READY_CONFIGURATION = "Ready";
    public static final String LABEL_PICKER_CONFIGURATION = "LabelPicker";
    public static final String TIME_PICKER_CONFIGURATION = "TimePicker";
    public static final String DAY_PICKER_CONFIGURATION = "DayPicker";
    public static final String ALERT_DIALOG_CONFIGURATION = "AlertDialog";

    /**
     * Limit of 24 characters for a custom label; this class stores the CustomLabelEntryItem as
     * given and applies no limit itself.
     */
    public static final int CUSTOM_LABEL_MAX_LENGTH = 24;

    /**
     * Required: equals and hashCode call methods on it directly, and the same holds for the next
     * eight object fields up to mSaveButtonId.
     */
    final String mConfiguration;
    final String mHeaderTitleId;
    final TitleDescriptionListItem mLabelListItem;
    /**
     * May be null; equals treats two nulls as equal and hashCode counts null as 0.
     */
    final CustomLabelEntryItem mCustomLabelEntryItem;
    final TimeItem mStartTimeItem;
    final TimeItem mEndTimeItem;
    final String mRepeatTextId;
    final String mSelectedRepeatPattern;
    final String mDeleteButtonId;
    final String mSaveButtonId;
    final boolean mIsDeleteVisible;
    final boolean mCanSave;
    final boolean mIsUpdateInProgress;
    /**
     * Each of these four sub-states may be null; two snapshots are equal only when the same ones
     * are null and the non-null ones are equal.
     */
    final LabelPickerViewState mLabelPickerViewState;
    final TimePickerViewState mTimePickerViewState;
    final DayPickerViewState mDayPickerViewState;
    final AlertDialogViewState mAlertDialog;

    /**
     * Stores each argument reference as given with no null check, so a null in a required field
     * shows up later as a NullPointerException from equals or hashCode.
     */
    public DoNotDisturbEditorViewState(final String configuration,
                                       final String headerTitleId,
                                       final TitleDescriptionListItem labelListItem,
                                       final CustomLabelEntryItem customLabelEntryItem,
                                       final TimeItem startTimeItem,
                                       final TimeItem endTimeItem,
                                       final String repeatTextId,
                                       final String selectedRepeatPattern,
                                       final String deleteButtonId,
                                       final String saveButtonId,
                                       final boolean isDeleteVisible,
                                       final boolean canSave,
                                       final boolean isUpdateInProgress,
                                       final LabelPickerViewState labelPickerViewState,
                                       final TimePickerViewState timePickerViewState,
                                       final DayPickerViewState dayPickerViewState,
                                       final AlertDialogViewState alertDialog)
    {
        this.mConfiguration = configuration;
        this.mHeaderTitleId = headerTitleId;
        this.mLabelListItem = labelListItem;
        this.mCustomLabelEntryItem = customLabelEntryItem;
        this.mStartTimeItem = startTimeItem;
        this.mEndTimeItem = endTimeItem;
        this.mRepeatTextId = repeatTextId;
        this.mSelectedRepeatPattern = selectedRepeatPattern;
        this.mDeleteButtonId = deleteButtonId;
        this.mSaveButtonId = saveButtonId;
        this.mIsDeleteVisible = isDeleteVisible;
        this.mCanSave = canSave;
        this.mIsUpdateInProgress = isUpdateInProgress;
        this.mLabelPickerViewState = labelPickerViewState;
        this.mTimePickerViewState = timePickerViewState;
        this.mDayPickerViewState = dayPickerViewState;
        this.mAlertDialog = alertDialog;
    }

    public String getConfiguration()
    {
        return mConfiguration;
    }

    public String getHeaderTitleId()
    {
        return mHeaderTitleId;
    }

    public TitleDescriptionListItem getLabelListItem()
    {
        return mLabelListItem;
    }

    public CustomLabelEntryItem getCustomLabelEntryItem()
    {
        return mCustomLabelEntryItem;
    }

    public TimeItem getStartTimeItem()
    {
        return mStartTimeItem;
    }

    public TimeItem getEndTimeItem()
    {
        return mEndTimeItem;
    }

    public String getRepeatTextId()
    {
        return mRepeatTextId;
    }

    public String getSelectedRepeatPattern()
    {
        return mSelectedRepeatPattern;
    }

    public String getDeleteButtonId()
    {
        return mDeleteButtonId;
    }

    public String getSaveButtonId()
    {
        return mSaveButtonId;
    }

    public boolean getIsDeleteVisible()
    {
        return mIsDeleteVisible;
    }

    public boolean getCanSave()
    {
        return mCanSave;
    }

    public boolean getIsUpdateInProgress()
    {
        return mIsUpdateInProgress;
    }

    public LabelPickerViewState getLabelPickerViewState()
    {
        return mLabelPickerViewState;
    }

    public TimePickerViewState getTimePickerViewState()
    {
        return mTimePickerViewState;
    }

    public DayPickerViewState getDayPickerViewState()
    {
        return mDayPickerViewState;
    }

    public AlertDialogViewState getAlertDialog()
    {
        return mAlertDialog;
    }

    @Override
    public boolean equals(final Object obj)
    {
        // instanceof is false for null, so equals(null) returns false before any field is read;
        // the class is final, so no subclass can alter the comparison.
        if (!(obj instanceof DoNotDisturbEditorViewState)) {
            return false;
        }
        DoNotDisturbEditorViewState other = (DoNotDisturbEditorViewState) obj;
        // && stops at the first mismatching field; the five nullable fields go through a null-safe
        // ternary, the rest call equals directly.
        return mConfiguration.equals(other.mConfiguration) &&
                mHeaderTitleId.equals(other.mHeaderTitleId) &&
                mLabelListItem.equals(other.mLabelListItem) &&
                (mCustomLabelEntryItem == null ? other.mCustomLabelEntryItem == null : mCustomLabelEntryItem.equals(other.mCustomLabelEntryItem)) &&
                mStartTimeItem.equals(other.mStartTimeItem) &&
                mEndTimeItem.equals(other.mEndTimeItem) &&
                mRepeatTextId.equals(other.mRepeatTextId) &&
                mSelectedRepeatPattern.equals(other.mSelectedRepeatPattern) &&
                mDeleteButtonId.equals(other.mDeleteButtonId) &&
                mSaveButtonId.equals(other.mSaveButtonId) &&
                mIsDeleteVisible == other.mIsDeleteVisible &&
                mCanSave == other.mCanSave &&
                mIsUpdateInProgress == other.mIsUpdateInProgress &&
                (mLabelPickerViewState == null ? other.mLabelPickerViewState == null : mLabelPickerViewState.equals(other.mLabelPickerViewState)) &&
                (mTimePickerViewState == null ? other.mTimePickerViewState == null : mTimePickerViewState.equals(other.mTimePickerViewState)) &&
                (mDayPickerViewState == null ? other.mDayPickerViewState == null : mDayPickerViewState.equals(other.mDayPickerViewState)) &&
                (mAlertDialog == null ? other.mAlertDialog == null : mAlertDialog.equals(other.mAlertDialog));
    }

    @Override
    public int hashCode()
    {
        // Example: with a configuration hash h the first step gives 31*17 + h = 527 + h; each
        // later field multiplies by 31 and adds its hash, wrapping on int overflow.
        int __result = 17;
        __result = 31 * __result + mConfiguration.hashCode();
        __result = 31 * __result + mHeaderTitleId.hashCode();
        __result = 31 * __result + mLabelListItem.hashCode();
        __result = 31 * __result + (mCustomLabelEntryItem == null ? 0 : mCustomLabelEntryItem.hashCode());
        __result = 31 * __result + mStartTimeItem.hashCode();
        __result = 31 * __result + mEndTimeItem.hashCode();
        __result = 31 * __result + mRepeatTextId.hashCode();
        __result = 31 * __result + mSelectedRepeatPattern.hashCode();
        __result = 31 * __result + mDeleteButtonId.hashCode();
        __result = 31 * __result + mSaveButtonId.hashCode();
        // Booleans add 1 or 0 and null sub-states add 0, matching equals so that equal snapshots
        // always produce the same hash.
        __result = 31 * __result + (mIsDeleteVisible ? 1 : 0);
        __result = 31 * __result + (mCanSave ? 1 : 0);
        __result = 31 * __result + (mIsUpdateInProgress ? 1 : 0);
        __result = 31 * __result + (mLabelPickerViewState == null ? 0 : mLabelPickerViewState.hashCode());
        __result = 31 * __result + (mTimePickerViewState == null ? 0 : mTimePickerViewState.hashCode());
        __result = 31 * __result + (mDayPickerViewState == null ? 0 : mDayPickerViewState.hashCode());
        __result = 31 * __result + (mAlertDialog == null ? 0 : mAlertDialog.hashCode());
        return __result;
    }

    @Override
    public String toString()
    {
        // String concatenation prints a null field as the text null, so this works even when
        // sub-states are absent.
        return "DoNotDisturbEditorViewState{" +
                "mConfiguration=" + mConfiguration +
                ",mHeaderTitleId=" + mHeaderTitleId +
                ",mLabelListItem=" + mLabelListItem +
                ",mCustomLabelEntryItem=" + mCustomLabelEntryItem +
                ",mStartTimeItem=" + mStartTimeItem +
                ",mEndTimeItem=" + mEndTimeItem +
                ",mRepeatTextId=" + mRepeatTextId +
                ",mSelectedRepeatPattern=" + mSelectedRepeatPattern +
                ",mDeleteButtonId=" + mDeleteButtonId +
                ",mSaveButtonId=" + mSaveButtonId +
                ",mIsDeleteVisible=" + mIsDeleteVisible +
                ",mCanSave=" + mCanSave +
                ",mIsUpdateInProgress=" + mIsUpdateInProgress +
                ",mLabelPickerViewState=" + mLabelPickerViewState +
                ",mTimePickerViewState=" + mTimePickerViewState +
                ",mDayPickerViewState=" + mDayPickerViewState +
                ",mAlertDialog=" + mAlertDialog +
                "}";
    }

}
