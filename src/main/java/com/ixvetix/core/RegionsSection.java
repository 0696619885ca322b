/*
 * Groups a list of HMRegionListItem entries under a title string; the constructor stores both
 * references unchanged, and the getters return those same objects.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class RegionsSection {
    /*package*/ final ArrayList<HMRegionListItem> mListItems;
    /*package*/ final String mTitle;

    public RegionsSection(
            ArrayList<HMRegionListItem> listItems,
            String title) {
        this.mListItems = listItems;
        this.mTitle = title;
    }

    public ArrayList<HMRegionListItem> getListItems() {
        return mListItems;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        // A null title prints as "null" here, because string concatenation converts null that way.
        return "RegionsSection{"
                + "mListItems=" + mListItems
                + ",mTitle=" + mTitle
                + "}";
    }
}
