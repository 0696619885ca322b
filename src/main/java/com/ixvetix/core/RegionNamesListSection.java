package com.ixvetix.core;

import java.util.ArrayList;

public final class RegionNamesListSection {
    /*package*/ final ArrayList<String> mEntries;
    /*package*/ final boolean mShowTitle;

    public RegionNamesListSection(
            ArrayList<String> entries,
            boolean showTitle) {
        this.mEntries = entries;
        this.mShowTitle = showTitle;
    }

    public ArrayList<String> getEntries() {
        return mEntries;
    }

    public boolean getShowTitle() {
        return mShowTitle;
    }

    @Override
    public String toString() {
        return "RegionNamesListSection{"
                + "mEntries=" + mEntries
                + ",mShowTitle=" + mShowTitle
                + "}";
    }
}
