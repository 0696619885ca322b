/*
 * State for a time-window screen. It holds int identifiers for the cancel, header and save texts,
 * a LocalizedStringDescriptor description, and a list of TimeItem rows, each pairing a time string
 * with an int title identifier. Everything is stored as given and returned by getters, and the
 * list is kept by reference.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class TimeWindowViewState {
    /*package*/ final int mCancelTextId;
    /*package*/ final int mHeaderTitleId;
    /*package*/ final int mSaveTextId;
    /*package*/ final LocalizedStringDescriptor mDescriptionText;
    /*package*/ final ArrayList<TimeItem> mTimeItems;

    /**
     * The first three parameters are all ints, so swapping cancelTextId, headerTitleId and
     * saveTextId compiles without error.
     */
    public TimeWindowViewState(
            int cancelTextId,
            int headerTitleId,
            int saveTextId,
            LocalizedStringDescriptor descriptionText,
            ArrayList<TimeItem> timeItems) {
        this.mCancelTextId = cancelTextId;
        this.mHeaderTitleId = headerTitleId;
        this.mSaveTextId = saveTextId;
        this.mDescriptionText = descriptionText;
        this.mTimeItems = timeItems;
    }

    public int getCancelTextId() {
        return mCancelTextId;
    }

    public int getHeaderTitleId() {
        return mHeaderTitleId;
    }

    public int getSaveTextId() {
        return mSaveTextId;
    }

    public LocalizedStringDescriptor getDescriptionText() {
        return mDescriptionText;
    }

    /**
     * This is the constructor's own list, not a copy, so changes made through it are visible to
     * every holder of this state.
     */
    public ArrayList<TimeItem> getTimeItems() {
        return mTimeItems;
    }

    @Override
    public String toString() {
        return "TimeWindowViewState{"
                + "mCancelTextId=" + mCancelTextId
                + ",mHeaderTitleId=" + mHeaderTitleId
                + ",mSaveTextId=" + mSaveTextId
                + ",mDescriptionText=" + mDescriptionText
                + ",mTimeItems=" + mTimeItems
                + "}";
    }
}
