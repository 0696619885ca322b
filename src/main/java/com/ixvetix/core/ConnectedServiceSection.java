/*
 * Holds one titled section of connected-service list items with its section index; the constructor
 * stores the three values as given and the getters hand them back unchanged.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class ConnectedServiceSection {
    /*package*/ final String mTitleId;
    /*package*/ final ArrayList<ConnectedServiceListItem> mConnectedServiceList;
    /*package*/ final int mSectionIndex;

    public ConnectedServiceSection(
            String titleId,
            ArrayList<ConnectedServiceListItem> connectedServiceList,
            int sectionIndex) {
        this.mTitleId = titleId;
        this.mConnectedServiceList = connectedServiceList;
        this.mSectionIndex = sectionIndex;
    }

    public String getTitleId() {
        return mTitleId;
    }

    /**
     * Returns the same list instance the constructor received, not a copy, so edits made through
     * it change this section.
     */
    public ArrayList<ConnectedServiceListItem> getConnectedServiceList() {
        return mConnectedServiceList;
    }

    public int getSectionIndex() {
        return mSectionIndex;
    }

    @Override
    public String toString() {
        // Null fields print as null; for title "t", an empty list and index 2 the result is
        // ConnectedServiceSection{mTitleId=t,mConnectedServiceList=[],mSectionIndex=2}.
        return "ConnectedServiceSection{"
                + "mTitleId=" + mTitleId
                + ",mConnectedServiceList=" + mConnectedServiceList
                + ",mSectionIndex=" + mSectionIndex
                + "}";
    }
}
