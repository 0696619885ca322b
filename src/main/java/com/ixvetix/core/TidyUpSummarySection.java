package com.ixvetix.core;

import java.util.ArrayList;

public final class TidyUpSummarySection {
    /*package*/ final ArrayList<String> mEntries;
    /*package*/ final String mTitle;

    public TidyUpSummarySection(
            ArrayList<String> entries,
            String title) {
        this.mEntries = entries;
        this.mTitle = title;
    }

    public ArrayList<String> getEntries() {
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
