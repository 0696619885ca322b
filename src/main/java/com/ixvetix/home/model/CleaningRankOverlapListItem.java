package com.ixvetix.home.model;

/**
 * A choice of the rank overlap list: its title, its description and whether it is selected.
 */
public class CleaningRankOverlapListItem implements ICleaningListItem {

    private final String mTitle;
    private final String mDescription;
    private boolean mChecked;

    public CleaningRankOverlapListItem(String title, String description) {
        mTitle = title;
        mDescription = description;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    @Override
    public int getItemType() {
        return RANK_OVERLAP_ITEM;
    }
}
