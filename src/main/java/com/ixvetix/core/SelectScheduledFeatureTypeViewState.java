/*
 * Holds the list of scheduled feature types together with an int selected index, both fixed at
 * construction and returned unchanged by the getters.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class SelectScheduledFeatureTypeViewState {
    /*package*/ final int mSelectedIndex;
    /*package*/ final ArrayList<ScheduledFeatureTypeItem> mScheduledFeatureTypes;

    public SelectScheduledFeatureTypeViewState(
            int selectedIndex,
            ArrayList<ScheduledFeatureTypeItem> scheduledFeatureTypes) {
        // Not checked against the list size, so the builder has to keep it in range if callers
        // index the list with it.
        this.mSelectedIndex = selectedIndex;
        this.mScheduledFeatureTypes = scheduledFeatureTypes;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public ArrayList<ScheduledFeatureTypeItem> getScheduledFeatureTypes() {
        return mScheduledFeatureTypes;
    }

    @Override
    public String toString() {
        return "SelectScheduledFeatureTypeViewState{"
                + "mSelectedIndex=" + mSelectedIndex
                + ",mScheduledFeatureTypes=" + mScheduledFeatureTypes
                + "}";
    }
}
