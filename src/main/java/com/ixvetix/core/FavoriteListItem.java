package com.ixvetix.core;

import java.util.ArrayList;

public final class FavoriteListItem {
    /*package*/ final String mColor;
    /*package*/ final String mTitle;
    /*package*/ final String mEstimatedTime;
    /*package*/ final ArrayList<String> mMapAreaNames;

    public FavoriteListItem(
            String color,
            String title,
            String estimatedTime,
            ArrayList<String> mapAreaNames) {
        this.mColor = color;
        this.mTitle = title;
        this.mEstimatedTime = estimatedTime;
        this.mMapAreaNames = mapAreaNames;
    }

    public String getColor() {
        return mColor;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getEstimatedTime() {
        return mEstimatedTime;
    }

    public ArrayList<String> getMapAreaNames() {
        return mMapAreaNames;
    }

    @Override
    public String toString() {
        return "FavoriteListItem{"
                + "mColor=" + mColor
                + ",mTitle=" + mTitle
                + ",mEstimatedTime=" + mEstimatedTime
                + ",mMapAreaNames=" + mMapAreaNames
                + "}";
    }
}
