/*
 * Immutable picker state: a list of integer label items, the index of the selected one, and an
 * integer title id.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class LabelPickerViewState {
    /*package*/ final ArrayList<Integer> mLabelItems;
    /*package*/ final int mSelectedIndex;
    /*package*/ final int mTitleId;

    public LabelPickerViewState(
            ArrayList<Integer> labelItems,
            int selectedIndex,
            int titleId) {
        this.mLabelItems = labelItems;
        // There is no range check, so an out-of-range index is kept. For example, index 3 on a
        // three-item list is outside the list, and readers must bound it themselves.
        this.mSelectedIndex = selectedIndex;
        this.mTitleId = titleId;
    }

    public ArrayList<Integer> getLabelItems() {
        return mLabelItems;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public int getTitleId() {
        return mTitleId;
    }

    @Override
    public String toString() {
        return "LabelPickerViewState{"
                + "mLabelItems=" + mLabelItems
                + ",mSelectedIndex=" + mSelectedIndex
                + ",mTitleId=" + mTitleId
                + "}";
    }
}
