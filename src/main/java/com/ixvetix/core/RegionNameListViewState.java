/*
 * Holds the state a region name list view is drawn from: its list of sections, whether a
 * suggestions divider is shown, and the selection, given as a section index plus an index within
 * that section. All four fields are final and only read back through the getters and toString, but
 * the list is kept as the caller passed it.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class RegionNameListViewState {
    /*package*/ final ArrayList<RegionNamesListSection> mPresetNamesList;
    /*package*/ final boolean mShowSuggestionsDivider;
    /*package*/ final int mSelectedSection;
    /*package*/ final int mSelectedIndexInSection;

    /**
     * Stores each argument as given, with no null or range checks, so selectedSection and
     * selectedIndexInSection are never compared against the size of presetNamesList or of any
     * section in it.
     */
    public RegionNameListViewState(
            ArrayList<RegionNamesListSection> presetNamesList,
            boolean showSuggestionsDivider,
            int selectedSection,
            int selectedIndexInSection) {
        // The list reference is kept, not copied, so later changes the caller makes to that list
        // are visible through getPresetNamesList.
        this.mPresetNamesList = presetNamesList;
        this.mShowSuggestionsDivider = showSuggestionsDivider;
        this.mSelectedSection = selectedSection;
        this.mSelectedIndexInSection = selectedIndexInSection;
    }

    public ArrayList<RegionNamesListSection> getPresetNamesList() {
        return mPresetNamesList;
    }

    public boolean getShowSuggestionsDivider() {
        return mShowSuggestionsDivider;
    }

    public int getSelectedSection() {
        return mSelectedSection;
    }

    public int getSelectedIndexInSection() {
        return mSelectedIndexInSection;
    }

    @Override
    public String toString() {
        // ArrayList.toString calls toString on each element, so every RegionNamesListSection is
        // printed here together with its own entries.
        return "RegionNameListViewState{"
                + "mPresetNamesList=" + mPresetNamesList
                + ",mShowSuggestionsDivider=" + mShowSuggestionsDivider
                + ",mSelectedSection=" + mSelectedSection
                + ",mSelectedIndexInSection=" + mSelectedIndexInSection
                + "}";
    }
}
