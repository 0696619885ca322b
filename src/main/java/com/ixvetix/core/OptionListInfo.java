/*
 * Carries one option list's state: whether a selector arrow shows, three Integer lists marking
 * disabled, selected and processing entries, and the OptionListItem entries themselves. Values
 * enter only through the constructor and leave through the getters. The fields are final, but the
 * lists are not copied.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class OptionListInfo {
    /*package*/ final boolean mShowsSelectorArrow;
    /*package*/ final ArrayList<Integer> mDisabledIndicies;
    /*package*/ final ArrayList<Integer> mSelectedIndicies;
    /*package*/ final ArrayList<Integer> mProcessingIndicies;
    /*package*/ final ArrayList<OptionListItem> mOptions;

    /**
     * Keeps each list reference as passed, with no copy and no null check, so a caller that later
     * edits a list changes what the getters return. Nothing checks that an index is below
     * options.size() or that the three index lists are disjoint.
     */
    public OptionListInfo(
            boolean showsSelectorArrow,
            ArrayList<Integer> disabledIndicies,
            ArrayList<Integer> selectedIndicies,
            ArrayList<Integer> processingIndicies,
            ArrayList<OptionListItem> options) {
        this.mShowsSelectorArrow = showsSelectorArrow;
        this.mDisabledIndicies = disabledIndicies;
        this.mSelectedIndicies = selectedIndicies;
        this.mProcessingIndicies = processingIndicies;
        this.mOptions = options;
    }

    public boolean getShowsSelectorArrow() {
        return mShowsSelectorArrow;
    }

    public ArrayList<Integer> getDisabledIndicies() {
        return mDisabledIndicies;
    }

    public ArrayList<Integer> getSelectedIndicies() {
        return mSelectedIndicies;
    }

    public ArrayList<Integer> getProcessingIndicies() {
        return mProcessingIndicies;
    }

    public ArrayList<OptionListItem> getOptions() {
        return mOptions;
    }

    @Override
    public String toString() {
        return "OptionListInfo{"
                + "mShowsSelectorArrow=" + mShowsSelectorArrow
                + ",mDisabledIndicies=" + mDisabledIndicies
                + ",mSelectedIndicies=" + mSelectedIndicies
                + ",mProcessingIndicies=" + mProcessingIndicies
                + ",mOptions=" + mOptions
                + "}";
    }
}
