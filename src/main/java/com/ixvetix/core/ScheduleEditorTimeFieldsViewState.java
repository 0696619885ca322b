/*
 * Groups the start and end time fields with the type of the one currently selected, as final
 * references exposed by getters.
 */
package com.ixvetix.core;

public final class ScheduleEditorTimeFieldsViewState {
    /*package*/ final ScheduleEditorTimeFieldType mSelectedTimeFieldType;
    /*package*/ final ScheduleEditorTimeField mEndTimeField;
    /*package*/ final ScheduleEditorTimeField mStartTimeField;

    /**
     * End comes before start in the argument list and both share a type, so swapping them still
     * compiles; toString also prints end before start. The selected type is stored independently
     * of the two fields, and nothing checks that they agree.
     */
    public ScheduleEditorTimeFieldsViewState(
            ScheduleEditorTimeFieldType selectedTimeFieldType,
            ScheduleEditorTimeField endTimeField,
            ScheduleEditorTimeField startTimeField) {
        this.mSelectedTimeFieldType = selectedTimeFieldType;
        this.mEndTimeField = endTimeField;
        this.mStartTimeField = startTimeField;
    }

    public ScheduleEditorTimeFieldType getSelectedTimeFieldType() {
        return mSelectedTimeFieldType;
    }

    public ScheduleEditorTimeField getEndTimeField() {
        return mEndTimeField;
    }

    public ScheduleEditorTimeField getStartTimeField() {
        return mStartTimeField;
    }

    @Override
    public String toString() {
        return "ScheduleEditorTimeFieldsViewState{"
                + "mSelectedTimeFieldType=" + mSelectedTimeFieldType
                + ",mEndTimeField=" + mEndTimeField
                + ",mStartTimeField=" + mStartTimeField
                + "}";
    }
}
