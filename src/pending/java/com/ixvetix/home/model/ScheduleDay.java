/*
 * Deprecated Parcelable entry pairing a schedule day with an hour, minutes and a cycle type, so it
 * can be passed between Android components.
 */
package com.ixvetix.home.model;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class ScheduleDay implements Parcelable {
    public Schedule.Day day;
    /**
     * Stored as given; neither constructor checks the range of hour or minutes.
     */
    public int hour;
    public int minutes;
    public SchedCycleType cycle;

    public ScheduleDay(Schedule.Day day, int hour, int minutes, SchedCycleType cycle) {
        this.day = day;
        this.hour = hour;
        this.minutes = minutes;
        this.cycle = cycle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(day);
        parcel.writeInt(hour);
        parcel.writeInt(minutes);
        parcel.writeSerializable(cycle);
    }

    public static final Creator<ScheduleDay> CREATOR = new Creator<ScheduleDay>() {
        public ScheduleDay createFromParcel(Parcel in) {
            return new ScheduleDay(in);
        }

        public ScheduleDay[] newArray(int size) {
            return new ScheduleDay[size];
        }
    };

    /**
     * Must read day, hour, minutes, then cycle, the same order writeToParcel writes them; the enum
     * values are cast back from Serializable.
     */
    public ScheduleDay(Parcel in) {
        day = (Schedule.Day)in.readSerializable();
        hour = in.readInt();
        minutes = in.readInt();
        cycle = (SchedCycleType)in.readSerializable();
    }
}
