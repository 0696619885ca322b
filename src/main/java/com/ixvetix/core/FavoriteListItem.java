/*
 * One row of the favorites list: color, title, estimated time, summary, the names of map areas and
 * the trailing accessory items, all passed to the constructor and returned unchanged by the
 * getters. The two lists are kept as the very ArrayList objects given, not copies, so whoever
 * holds them shares them with this row.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class FavoriteListItem {
    /*package*/ final String mColor;
    /*package*/ final String mTitle;
    /*package*/ final String mEstimatedTime;
    /*package*/ final ArrayList<String> mMapAreaNames;
    /*package*/ final String mSummary;
    /*package*/ final ArrayList<FavoriteListAccessoryItem> mTrailingAccessoryItems;

    /**
     * Stores all six arguments as given, with no null checks and no copying.
     */
    public FavoriteListItem(
            String color,
            String title,
            String estimatedTime,
            ArrayList<String> mapAreaNames,
            String summary,
            ArrayList<FavoriteListAccessoryItem> trailingAccessoryItems) {
        this.mColor = color;
        this.mTitle = title;
        this.mEstimatedTime = estimatedTime;
        this.mMapAreaNames = mapAreaNames;
        this.mSummary = summary;
        this.mTrailingAccessoryItems = trailingAccessoryItems;
    }

    /**
     * The color is a String, so its format is whatever the producer chose.
     */
    public String getColor() {
        return mColor;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getEstimatedTime() {
        return mEstimatedTime;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this row too.
     */
    public ArrayList<String> getMapAreaNames() {
        return mMapAreaNames;
    }

    public String getSummary() {
        return mSummary;
    }

    /**
     * Returns the same shared list; for example, calling clear() on it empties this row's
     * accessories as well.
     */
    public ArrayList<FavoriteListAccessoryItem> getTrailingAccessoryItems() {
        return mTrailingAccessoryItems;
    }

    @Override
    public String toString() {
        return "FavoriteListItem{"
                + "mColor=" + mColor
                + ",mTitle=" + mTitle
                + ",mEstimatedTime=" + mEstimatedTime
                + ",mMapAreaNames=" + mMapAreaNames
                + ",mSummary=" + mSummary
                + ",mTrailingAccessoryItems=" + mTrailingAccessoryItems
                + "}";
    }
}
