/*
 * Groups EditConnectionItem rows under a title identifier and an integer section index, forming
 * one entry of the section list in EditAutomationConnectionViewState. The constructor keeps the
 * caller's list reference, so the section and its builder share one list.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class EditConnectionSection {
    /*package*/ final int mSectionIndex;
    /*package*/ final String mTitleId;
    /*package*/ final ArrayList<EditConnectionItem> mEditConnectionList;

    /**
     * Nothing ties sectionIndex to the section's actual position in an enclosing list. The value
     * is carried exactly as given, including negative numbers or duplicates across sections.
     */
    public EditConnectionSection(
            int sectionIndex,
            String titleId,
            ArrayList<EditConnectionItem> editConnectionList) {
        this.mSectionIndex = sectionIndex;
        this.mTitleId = titleId;
        this.mEditConnectionList = editConnectionList;
    }

    public int getSectionIndex() {
        return mSectionIndex;
    }

    public String getTitleId() {
        return mTitleId;
    }

    public ArrayList<EditConnectionItem> getEditConnectionList() {
        return mEditConnectionList;
    }

    @Override
    public String toString() {
        return "EditConnectionSection{"
                + "mSectionIndex=" + mSectionIndex
                + ",mTitleId=" + mTitleId
                + ",mEditConnectionList=" + mEditConnectionList
                + "}";
    }
}
