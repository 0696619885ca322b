/*
 * Holds one section of a region name list: its entries, a flag for whether a title is shown and
 * the title's identifier. All three are fixed in the constructor and returned unchanged by the
 * getters.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class RegionNamesListSection {
    /*package*/ final ArrayList<LabelingListItem> mEntries;
    /*package*/ final boolean mShowTitle;
    /*package*/ final String mTitleId;

    public RegionNamesListSection(
            ArrayList<LabelingListItem> entries,
            boolean showTitle,
            String titleId) {
        // The entry list and the title id are stored as passed, without copies or null checks.
        this.mEntries = entries;
        this.mShowTitle = showTitle;
        this.mTitleId = titleId;
    }

    public ArrayList<LabelingListItem> getEntries() {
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
