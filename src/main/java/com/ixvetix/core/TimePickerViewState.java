/*
 * Holds the hour and minute a picker shows, plus string identifiers for its save and cancel texts.
 * All four values are stored as given and only read back.
 */
package com.ixvetix.core;

public final class TimePickerViewState {
    /*package*/ final int mHour;
    /*package*/ final int mMinute;
    /*package*/ final String mSaveTextId;
    /*package*/ final String mCancelTextId;

    /**
     * Here the text identifiers are Strings, while TimeWindowViewState uses int identifiers for
     * its save and cancel texts, so the two cannot be swapped directly.
     */
    public TimePickerViewState(
            int hour,
            int minute,
            String saveTextId,
            String cancelTextId) {
        this.mHour = hour;
        this.mMinute = minute;
        this.mSaveTextId = saveTextId;
        this.mCancelTextId = cancelTextId;
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }

    public String getSaveTextId() {
        return mSaveTextId;
    }

    public String getCancelTextId() {
        return mCancelTextId;
    }

    @Override
    public String toString() {
        return "TimePickerViewState{"
                + "mHour=" + mHour
                + ",mMinute=" + mMinute
                + ",mSaveTextId=" + mSaveTextId
                + ",mCancelTextId=" + mCancelTextId
                + "}";
    }
}
