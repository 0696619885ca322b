/*
 * Holds one time field's label id, display value and separate hour and minute ints as final
 * values, with getters and a toString.
 */
package com.ixvetix.core;

public final class ScheduleEditorTimeField {
    /*package*/ final String mTimeLabelId;
    /*package*/ final String mTimeValue;
    /*package*/ final int mTimeHours;
    /*package*/ final int mTimeMinutes;

    /**
     * Nothing here derives the display value from the hours and minutes or checks either of them,
     * so whoever builds the field must keep them in step; hours 7 and minutes 5 are stored exactly
     * as given.
     */
    public ScheduleEditorTimeField(
            String timeLabelId,
            String timeValue,
            int timeHours,
            int timeMinutes) {
        this.mTimeLabelId = timeLabelId;
        this.mTimeValue = timeValue;
        this.mTimeHours = timeHours;
        this.mTimeMinutes = timeMinutes;
    }

    public String getTimeLabelId() {
        return mTimeLabelId;
    }

    public String getTimeValue() {
        return mTimeValue;
    }

    public int getTimeHours() {
        return mTimeHours;
    }

    public int getTimeMinutes() {
        return mTimeMinutes;
    }

    @Override
    public String toString() {
        return "ScheduleEditorTimeField{"
                + "mTimeLabelId=" + mTimeLabelId
                + ",mTimeValue=" + mTimeValue
                + ",mTimeHours=" + mTimeHours
                + ",mTimeMinutes=" + mTimeMinutes
                + "}";
    }
}
