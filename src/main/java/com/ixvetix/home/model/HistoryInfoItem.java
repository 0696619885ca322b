/*
 * Name and description pair shown as a history row. It is Parcelable, so it can be written to and
 * rebuilt from a Parcel through CREATOR.
 */
package com.ixvetix.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryInfoItem implements Parcelable {
    public String name;
    public String description;

    public HistoryInfoItem(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public HistoryInfoItem(Parcel in) {
        // Reads the fields in the order writeToParcel writes them, name then description. If
        // either order changes, the two strings arrive swapped.
        name = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HistoryInfoItem> CREATOR = new Creator<HistoryInfoItem>() {
        @Override
        public HistoryInfoItem createFromParcel(Parcel in) {
            return new HistoryInfoItem(in);
        }

        @Override
        public HistoryInfoItem[] newArray(int size) {
            return new HistoryInfoItem[size];
        }
    };
}
