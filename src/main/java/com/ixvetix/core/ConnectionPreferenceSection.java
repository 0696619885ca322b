/*
 * Groups connection preference items under a title id with a section index; all three values are
 * stored as passed and exposed through getters.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class ConnectionPreferenceSection {
    /*package*/ final int mSectionIndex;
    /*package*/ final String mTitleId;
    /*package*/ final ArrayList<ConnectionPreferenceItem> mConnectionPreferenceList;

    public ConnectionPreferenceSection(
            int sectionIndex,
            String titleId,
            ArrayList<ConnectionPreferenceItem> connectionPreferenceList) {
        this.mSectionIndex = sectionIndex;
        this.mTitleId = titleId;
        this.mConnectionPreferenceList = connectionPreferenceList;
    }

    public int getSectionIndex() {
        return mSectionIndex;
    }

    public String getTitleId() {
        return mTitleId;
    }

    /**
     * Returns the constructor's list instance, so edits made through it show in this section.
     */
    public ArrayList<ConnectionPreferenceItem> getConnectionPreferenceList() {
        return mConnectionPreferenceList;
    }

    @Override
    public String toString() {
        // Example: index 0, title "p" and an empty list give
        // ConnectionPreferenceSection{mSectionIndex=0,mTitleId=p,mConnectionPreferenceList=[]}.
        return "ConnectionPreferenceSection{"
                + "mSectionIndex=" + mSectionIndex
                + ",mTitleId=" + mTitleId
                + ",mConnectionPreferenceList=" + mConnectionPreferenceList
                + "}";
    }
}
