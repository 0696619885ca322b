/*
 * Immutable pairing of a selected flag with a title id for one day picker entry; both are set once
 * in the constructor and read back unchanged through the getters.
 */
package com.ixvetix.core;

public final class DayPickerItem {
    /*package*/ final boolean mIsSelected;
    /*package*/ final String mTitleId;

    public DayPickerItem(
            boolean isSelected,
            String titleId) {
        this.mIsSelected = isSelected;
        this.mTitleId = titleId;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public String getTitleId() {
        return mTitleId;
    }

    @Override
    public String toString() {
        return "DayPickerItem{"
                + "mIsSelected=" + mIsSelected
                + ",mTitleId=" + mTitleId
                + "}";
    }
}
