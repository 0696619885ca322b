package com.ixvetix.home.model;

/**
 * A section header of the cleaning preferences list.
 */
public class CleaningListSection implements ICleaningListItem {

    private final String mTitle;

    public CleaningListSection(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int getItemType() {
        return SECTION;
    }
}
