package com.ixvetix.core;

import java.util.ArrayList;

public final class RegionNamesListSection {
    /*package*/ final ArrayList<String> mEntries;
    /*package*/ final boolean mShowTitle;
    /*package*/ final String mTitleId;

    public RegionNamesListSection(
            ArrayList<String> entries,
            boolean showTitle,
            String titleId) {
        this.mEntries = entries;
        this.mShowTitle = showTitle;
        this.mTitleId = titleId;
    }

    public ArrayList<String> getEntries() {
        return mEntries;
    }

    public boolean getShowTitle() {
        return mShowTitle;
    }

    public String getTitleId() {
        return mTitleId;
    }

    @Override
    public String toString() {
        return "RegionNamesListSection{"
                + "mEntries=" + mEntries
                + ",mShowTitle=" + mShowTitle
                + ",mTitleId=" + mTitleId
                + "}";
    }
}
