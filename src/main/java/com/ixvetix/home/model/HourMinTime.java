/*
 * Hour and minute pair that can be built empty, from a JSON object with "h" and "m" keys, or from
 * a Parcel, and can be overwritten in place by update.
 */
package com.ixvetix.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class HourMinTime implements Parcelable {
    int mHour;
    int mMin;

    /**
     * Both fields stay 0 until update copies values in.
     */
    public HourMinTime(){}

    public HourMinTime(JSONObject jsonTime) throws JSONException {
        // Throws JSONException if a key is missing or cannot be read as an int, so {"h":7} fails
        // on "m".
        mHour = jsonTime.getInt("h");
        mMin = jsonTime.getInt("m");
    }

    public HourMinTime(Parcel p) {
        // Must read the hour first and then the minute, the order writeToParcel uses.
        mHour = p.readInt();
        mMin = p.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mHour);
        dest.writeInt(mMin);
    }

    public void update(HourMinTime m) {
        // Copies the two ints, so later changes to m do not reach this object.
        mHour = m.mHour;
        mMin = m.mMin;
    }

    public int getHour() {
        return mHour;
    }

    public int getMin() {
        return mMin;
    }

    public static final Creator<HourMinTime> CREATOR = new Creator<HourMinTime>() {
        @Override
        public HourMinTime createFromParcel(Parcel in) {
            return new HourMinTime(in);
        }

        @Override
        public HourMinTime[] newArray(int size) {
            return new HourMinTime[size];
        }
    };
}
