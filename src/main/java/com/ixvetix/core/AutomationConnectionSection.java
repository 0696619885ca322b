/*
 * Groups AutomationConnectionItem entries under a section index and a title id, holding them in
 * final fields with plain getters.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class AutomationConnectionSection {
    /*package*/ final int mSectionIndex;
    /*package*/ final String mTitleId;
    /*package*/ final ArrayList<AutomationConnectionItem> mConnectionList;

    public AutomationConnectionSection(
            int sectionIndex,
            String titleId,
            ArrayList<AutomationConnectionItem> connectionList) {
        // sectionIndex is stored with no range check. The connection list is kept by reference, so
        // an empty list or a list modified later is reflected unchanged.
        this.mSectionIndex = sectionIndex;
        this.mTitleId = titleId;
        this.mConnectionList = connectionList;
    }

    public int getSectionIndex() {
        return mSectionIndex;
    }

    public String getTitleId() {
        return mTitleId;
    }

    public ArrayList<AutomationConnectionItem> getConnectionList() {
        return mConnectionList;
    }

    @Override
    public String toString() {
        return "AutomationConnectionSection{"
                + "mSectionIndex=" + mSectionIndex
                + ",mTitleId=" + mTitleId
                + ",mConnectionList=" + mConnectionList
                + "}";
    }
}
