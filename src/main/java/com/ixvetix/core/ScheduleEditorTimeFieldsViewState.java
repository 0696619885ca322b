package com.ixvetix.core;

public final class ScheduleEditorTimeFieldsViewState {
    /*package*/ final ScheduleEditorTimeFieldType mSelectedTimeFieldType;

    public ScheduleEditorTimeFieldsViewState(
            ScheduleEditorTimeFieldType selectedTimeFieldType) {
        this.mSelectedTimeFieldType = selectedTimeFieldType;
    }

    public ScheduleEditorTimeFieldType getSelectedTimeFieldType() {
        return mSelectedTimeFieldType;
    }

    @Override
    public String toString() {
        return "ScheduleEditorTimeFieldsViewState{"
                + "mSelectedTimeFieldType=" + mSelectedTimeFieldType
                + "}";
    }
}
