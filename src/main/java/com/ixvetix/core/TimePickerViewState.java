package com.ixvetix.core;

public final class TimePickerViewState {
    /*package*/ final int mHour;
    /*package*/ final int mMinute;
    /*package*/ final String mArg2;
    /*package*/ final String mArg3;

    public TimePickerViewState(
            int hour,
            int minute,
            String arg2,
            String arg3) {
        this.mHour = hour;
        this.mMinute = minute;
        this.mArg2 = arg2;
        this.mArg3 = arg3;
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }

    public String getArg2() {
        return mArg2;
    }

    public String getArg3() {
        return mArg3;
    }

    @Override
    public String toString() {
        return "TimePickerViewState{"
                + "mHour=" + mHour
                + ",mMinute=" + mMinute
                + ",mArg2=" + mArg2
                + ",mArg3=" + mArg3
                + "}";
    }
}
