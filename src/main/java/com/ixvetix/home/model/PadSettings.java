/*
 * Holds one cleaning pad choice (its category, description text, icon and wetness level) and lets
 * it cross Android component or process boundaries as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the four fields in the same order, and CREATOR routes unparcelling
 * through that constructor. Only the wetness level can change after construction.
 */
package com.ixvetix.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvetix.core.RobotPadCategory;

public class PadSettings implements Parcelable {
    /**
     * Wetness levels run from 0 to 2, but setWetnessLevel and the constructors do not check that a
     * value falls in this range.
     */
    public static final int WETNESS_LEVEL_LOW = 0;
    public static final int WETNESS_LEVEL_MEDIUM = 1;
    public static final int WETNESS_LEVEL_HIGH = 2;

    private RobotPadCategory mCategory;
    private String mText;
    private int mIcon;
    private int mWetLevel;

    public PadSettings(RobotPadCategory category, String text, int icon, int wetLevel) {
        this.mCategory = category;
        this.mText = text;
        this.mIcon = icon;
        this.mWetLevel = wetLevel;
    }

    public PadSettings(RobotPadCategory category, String text, int icon) {
        // Omitting the wetness level gives WETNESS_LEVEL_HIGH, which is the value
        // isDefaultWetnessLevel treats as the default.
        this(category, text, icon, WETNESS_LEVEL_HIGH);
    }

    public PadSettings(Parcel in) {
        // The category travels as a Serializable, so this cast relies on writeToParcel having
        // written a RobotPadCategory first.
        this.mCategory = (RobotPadCategory) in.readSerializable();
        this.mText = in.readString();
        this.mIcon = in.readInt();
        this.mWetLevel = in.readInt();
    }

    public RobotPadCategory getPadCategory() {
        return this.mCategory;
    }

    public String getPadDescription() {
        return this.mText;
    }

    public int getPadIcon() {
        return this.mIcon;
    }

    public int getWetnessLevel() {
        return this.mWetLevel;
    }

    public void setWetnessLevel(int wetLevel) {
        this.mWetLevel = wetLevel;
    }

    public boolean isDefaultWetnessLevel() {
        return (this.mWetLevel == PadSettings.WETNESS_LEVEL_HIGH);
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeSerializable(this.mCategory);
        out.writeString(this.mText);
        out.writeInt(this.mIcon);
        out.writeInt(this.mWetLevel);
    }

    public static final Creator<PadSettings> CREATOR =
            new Creator<PadSettings>() {
                @Override
                public PadSettings createFromParcel(Parcel source) {
                    return new PadSettings(source);
                }

                @Override
                public PadSettings[] newArray(int size) {
                    return new PadSettings[size];
                }
            };
}
