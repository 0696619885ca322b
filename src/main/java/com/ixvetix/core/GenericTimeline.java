/*
 * Wraps a list of GenericTimelineEntry held by reference, so edits made by the list's owner show
 * through getEntries.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class GenericTimeline {
    /*package*/ final ArrayList<GenericTimelineEntry> mEntries;

    public GenericTimeline(
            ArrayList<GenericTimelineEntry> entries) {
        this.mEntries = entries;
    }

    public ArrayList<GenericTimelineEntry> getEntries() {
        return mEntries;
    }

    @Override
    public String toString() {
        return "GenericTimeline{"
                + "mEntries=" + mEntries
                + "}";
    }
}
