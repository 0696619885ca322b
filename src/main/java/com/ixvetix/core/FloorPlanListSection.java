/*
 * Groups a title with a list of FloorPlanItem entries. The list is stored by reference, not
 * copied, so later changes to it stay visible through getItems, and toString prints both fields.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class FloorPlanListSection {
    /*package*/ final String mTitle;
    /*package*/ final ArrayList<FloorPlanItem> mItems;

    public FloorPlanListSection(
            String title,
            ArrayList<FloorPlanItem> items) {
        this.mTitle = title;
        this.mItems = items;
    }

    public String getTitle() {
        return mTitle;
    }

    public ArrayList<FloorPlanItem> getItems() {
        return mItems;
    }

    @Override
    public String toString() {
        return "FloorPlanListSection{"
                + "mTitle=" + mTitle
                + ",mItems=" + mItems
                + "}";
    }
}
