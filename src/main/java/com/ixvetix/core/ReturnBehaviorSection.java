/*
 * Groups ReturnBehaviorItem values under a section index and a string title id; the constructor
 * stores the given list itself and the getter returns that same list, so edits to it are shared
 * with every holder of the section.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class ReturnBehaviorSection {
    /*package*/ final int mSectionIndex;
    /*package*/ final String mTitleId;
    /*package*/ final ArrayList<ReturnBehaviorItem> mReturnBehaviorList;

    public ReturnBehaviorSection(
            int sectionIndex,
            String titleId,
            ArrayList<ReturnBehaviorItem> returnBehaviorList) {
        this.mSectionIndex = sectionIndex;
        this.mTitleId = titleId;
        this.mReturnBehaviorList = returnBehaviorList;
    }

    public int getSectionIndex() {
        return mSectionIndex;
    }

    public String getTitleId() {
        return mTitleId;
    }

    public ArrayList<ReturnBehaviorItem> getReturnBehaviorList() {
        return mReturnBehaviorList;
    }

    @Override
    public String toString() {
        // The list part uses ArrayList.toString, which prints each item's own toString inside
        // brackets, giving [] for an empty list and null for a null list.
        return "ReturnBehaviorSection{"
                + "mSectionIndex=" + mSectionIndex
                + ",mTitleId=" + mTitleId
                + ",mReturnBehaviorList=" + mReturnBehaviorList
                + "}";
    }
}
