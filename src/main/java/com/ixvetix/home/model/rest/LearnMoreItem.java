/*
 * Holds a product name and its Learn More link. Both strings travel through an Android Parcel,
 * written and read in the same order.
 */
package com.ixvetix.home.model.rest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Representation of a one Learn More about.
 */
public class LearnMoreItem implements Parcelable {

    /**
     * Name of the Product
     */
    public String product = "";

    /**
     * Link Learn More
     */
    public String learnUrl = "";

    /**
     * Reads product and then learnUrl, matching writeToParcel. A null written there reads back as
     * null, not as the empty default.
     */
    public LearnMoreItem(Parcel source) {
        product = source.readString();
        learnUrl = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product);
        dest.writeString(learnUrl);
    }

    /**
     * Lets Android rebuild items from a Parcel through the constructor; newArray yields a
     * null-filled array of the requested size.
     */
    public static final Parcelable.Creator<LearnMoreItem> CREATOR = new Parcelable.Creator<LearnMoreItem>() {
        @Override
        public LearnMoreItem createFromParcel(Parcel source) {
            return new LearnMoreItem(source);
        }

        @Override
        public LearnMoreItem[] newArray(int size) {
            return new LearnMoreItem[size];
        }
    };

}
