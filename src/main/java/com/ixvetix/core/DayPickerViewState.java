/*
 * Immutable header title id plus the list of DayPickerItem entries for a day picker.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class DayPickerViewState {
    /*package*/ final String mHeaderTitleId;
    /*package*/ final ArrayList<DayPickerItem> mDayItems;

    public DayPickerViewState(
            String headerTitleId,
            ArrayList<DayPickerItem> dayItems) {
        this.mHeaderTitleId = headerTitleId;
        // The list is kept by reference and getDayItems returns that same list, so changes made
        // through any holder of it show up here despite the final field.
        this.mDayItems = dayItems;
    }

    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    public ArrayList<DayPickerItem> getDayItems() {
        return mDayItems;
    }

    @Override
    public String toString() {
        return "DayPickerViewState{"
                + "mHeaderTitleId=" + mHeaderTitleId
                + ",mDayItems=" + mDayItems
                + "}";
    }
}
