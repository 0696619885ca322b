/*
 * Immutable holder of one title id for a dock control menu entry, stored as given and shown by
 * toString.
 */
package com.ixvetix.core;

public final class DockControlMenuItem {
    /*package*/ final String mTitleId;

    public DockControlMenuItem(
            String titleId) {
        this.mTitleId = titleId;
    }

    public String getTitleId() {
        return mTitleId;
    }

    @Override
    public String toString() {
        return "DockControlMenuItem{"
                + "mTitleId=" + mTitleId
                + "}";
    }
}
