/*
 * Holds an hour and a minute as plain ints, stored as given. For example, hour 9 and minute 5 make
 * toString print Time24HourDescriptor{mHour=9,mMinute=5}.
 */
package com.ixvetix.core;

public final class Time24HourDescriptor {
    /*package*/ final int mHour;
    /*package*/ final int mMinute;

    public Time24HourDescriptor(
            int hour,
            int minute) {
        this.mHour = hour;
        this.mMinute = minute;
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }

    @Override
    public String toString() {
        return "Time24HourDescriptor{"
                + "mHour=" + mHour
                + ",mMinute=" + mMinute
                + "}";
    }
}
