/*
 * Immutable holder of one int title id, read back through getTitleId and printed by toString.
 */
package com.ixvetix.core;

public final class ScheduledFeatureTypeItem {
    /*package*/ final int mTitleId;

    public ScheduledFeatureTypeItem(
            int titleId) {
        this.mTitleId = titleId;
    }

    public int getTitleId() {
        return mTitleId;
    }

    @Override
    public String toString() {
        return "ScheduledFeatureTypeItem{"
                + "mTitleId=" + mTitleId
                + "}";
    }
}
