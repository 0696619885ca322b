/*
 * Wraps one context menu entry's int title id, stored as given and printed by toString.
 */
package com.ixvetix.core;

public final class ContextMenuListItem {
    /*package*/ final int mTitleId;

    public ContextMenuListItem(
            int titleId) {
        this.mTitleId = titleId;
    }

    public int getTitleId() {
        return mTitleId;
    }

    @Override
    public String toString() {
        return "ContextMenuListItem{"
                + "mTitleId=" + mTitleId
                + "}";
    }
}
