/*
 * A titled group of TidyUpSectionEntry items. TidyUpSummaryViewState holds a list of these, which
 * gives a two-level structure of titled sections holding image and selection entries. The entry
 * list is kept by reference, not copied.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class TidyUpSummarySection {
    /*package*/ final ArrayList<TidyUpSectionEntry> mEntries;
    /*package*/ final String mTitle;

    public TidyUpSummarySection(
            ArrayList<TidyUpSectionEntry> entries,
            String title) {
        this.mEntries = entries;
        this.mTitle = title;
    }

    public ArrayList<TidyUpSectionEntry> getEntries() {
        return mEntries;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "TidyUpSummarySection{"
                + "mEntries=" + mEntries
                + ",mTitle=" + mTitle
                + "}";
    }
}
