/*
 * Models one robot voice language as an id and a locale name, which can be passed between Android
 * components as a Parcelable and sorted by locale name. Equality uses both fields, but ordering
 * uses only the locale name, so two languages with the same locale and different ids compare as 0
 * and yet are not equal.
 */
package com.ixvetix.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A voice language that a robot has: its id and its locale name (such as "en_US"). Languages are
 * ordered by locale name.
 */
public class RobotLanguage implements Parcelable, Comparable<RobotLanguage> {

    private final int mId;
    private final String mLocaleName;

    public RobotLanguage(int id, String localeName) {
        mId = id;
        mLocaleName = localeName;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, int first and then string; changing
     * one order without the other would mix up the fields.
     */
    protected RobotLanguage(Parcel in) {
        mId = in.readInt();
        mLocaleName = in.readString();
    }

    public int getId() {
        return mId;
    }

    public String getLocaleName() {
        return mLocaleName;
    }

    @Override
    public int compareTo(RobotLanguage other) {
        // String.valueOf turns a null locale into the text "null", so a null name sorts as that
        // word instead of throwing.
        return String.valueOf(mLocaleName).compareTo(String.valueOf(other.mLocaleName));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RobotLanguage)) {
            return false;
        }
        RobotLanguage language = (RobotLanguage) other;
        return mId == language.mId && Objects.equals(mLocaleName, language.mLocaleName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mLocaleName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mLocaleName);
    }

    public static final Creator<RobotLanguage> CREATOR = new Creator<RobotLanguage>() {
        @Override
        public RobotLanguage createFromParcel(Parcel in) {
            return new RobotLanguage(in);
        }

        @Override
        public RobotLanguage[] newArray(int size) {
            return new RobotLanguage[size];
        }
    };
}
