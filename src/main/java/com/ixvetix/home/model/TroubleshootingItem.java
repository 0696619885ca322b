/*
 * Holds a troubleshooting topic and its answer as a Parcelable, so items can pass between Android
 * components through a Parcel.
 */
package com.ixvetix.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TroubleshootingItem implements Parcelable {

    public String topic;
    public String answer;

    public TroubleshootingItem(String topic, String answer) {
        this.topic = topic;
        this.answer = answer;
    }

    /**
     * Reads topic then answer, the same order writeToParcel writes them; swapping either side
     * would mix up the two strings.
     */
    public TroubleshootingItem(Parcel in) {
        this.topic = in.readString();
        this.answer = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topic);
        dest.writeString(this.answer);
    }

    /**
     * The platform uses this to rebuild single items and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TroubleshootingItem> CREATOR = new Parcelable.Creator<TroubleshootingItem>() {
        @Override
        public TroubleshootingItem createFromParcel(Parcel source) {
            return new TroubleshootingItem(source);
        }

        @Override
        public TroubleshootingItem[] newArray(int size) {
            return new TroubleshootingItem[size];
        }
    };
}
