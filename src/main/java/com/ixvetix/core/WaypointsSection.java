/*
 * Groups a title with the list of WaypointListItem entries shown under it. The list reference is
 * kept as given, so changes made through getListItems() reach every holder of this section.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class WaypointsSection {
    /*package*/ final ArrayList<WaypointListItem> mListItems;
    /*package*/ final String mTitle;

    public WaypointsSection(
            ArrayList<WaypointListItem> listItems,
            String title) {
        // The list is neither copied nor wrapped, so it stays shared with the caller.
        this.mListItems = listItems;
        this.mTitle = title;
    }

    public ArrayList<WaypointListItem> getListItems() {
        return mListItems;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "WaypointsSection{"
                + "mListItems=" + mListItems
                + ",mTitle=" + mTitle
                + "}";
    }
}
