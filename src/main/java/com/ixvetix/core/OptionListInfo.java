package com.ixvetix.core;

import java.util.ArrayList;

public final class OptionListInfo {
    /*package*/ final boolean mShowsSelectorArrow;
    /*package*/ final ArrayList<Integer> mDisabledIndicies;
    /*package*/ final ArrayList<Integer> mSelectedIndicies;
    /*package*/ final ArrayList<Integer> mProcessingIndicies;

    public OptionListInfo(
            boolean showsSelectorArrow,
            ArrayList<Integer> disabledIndicies,
            ArrayList<Integer> selectedIndicies,
            ArrayList<Integer> processingIndicies) {
        this.mShowsSelectorArrow = showsSelectorArrow;
        this.mDisabledIndicies = disabledIndicies;
        this.mSelectedIndicies = selectedIndicies;
        this.mProcessingIndicies = processingIndicies;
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

    @Override
    public String toString() {
        return "OptionListInfo{"
                + "mShowsSelectorArrow=" + mShowsSelectorArrow
                + ",mDisabledIndicies=" + mDisabledIndicies
                + ",mSelectedIndicies=" + mSelectedIndicies
                + ",mProcessingIndicies=" + mProcessingIndicies
                + "}";
    }
}
