package com.ixvetix.core;

import java.util.ArrayList;

public final class TidyUpSummarySection {
    /*package*/ final ArrayList<String> mEntries;

    public TidyUpSummarySection(
            ArrayList<String> entries) {
        this.mEntries = entries;
    }

    public ArrayList<String> getEntries() {
        return mEntries;
    }

    @Override
    public String toString() {
        return "TidyUpSummarySection{"
                + "mEntries=" + mEntries
                + "}";
    }
}
