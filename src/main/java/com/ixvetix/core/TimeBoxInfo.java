/*
 * Bundles a title, a description and a list of time strings. The times stay as text, so no parsing
 * happens here, and the list is kept by reference.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class TimeBoxInfo {
    /*package*/ final String mTitle;
    /*package*/ final String mDescriptionText;
    /*package*/ final ArrayList<String> mTimeList;

    public TimeBoxInfo(
            String title,
            String descriptionText,
            ArrayList<String> timeList) {
        this.mTitle = title;
        this.mDescriptionText = descriptionText;
        this.mTimeList = timeList;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescriptionText() {
        return mDescriptionText;
    }

    /**
     * This returns the same list the constructor received, so changes made through it are visible
     * to every holder of this object.
     */
    public ArrayList<String> getTimeList() {
        return mTimeList;
    }

    @Override
    public String toString() {
        return "TimeBoxInfo{"
                + "mTitle=" + mTitle
                + ",mDescriptionText=" + mDescriptionText
                + ",mTimeList=" + mTimeList
                + "}";
    }
}
