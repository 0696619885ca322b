/*
 * Pairs a ProgressInfoItemState with a LocalizedStringDescriptor title in final fields; toString
 * shows the state by name, e.g. mState=InProgress, and the title through its own toString.
 */
package com.ixvetix.core;

public final class ProgressInfoItem {
    /*package*/ final ProgressInfoItemState mState;
    /*package*/ final LocalizedStringDescriptor mTitleId;

    public ProgressInfoItem(
            ProgressInfoItemState state,
            LocalizedStringDescriptor titleId) {
        this.mState = state;
        this.mTitleId = titleId;
    }

    public ProgressInfoItemState getState() {
        return mState;
    }

    public LocalizedStringDescriptor getTitleId() {
        return mTitleId;
    }

    @Override
    public String toString() {
        return "ProgressInfoItem{"
                + "mState=" + mState
                + ",mTitleId=" + mTitleId
                + "}";
    }
}
