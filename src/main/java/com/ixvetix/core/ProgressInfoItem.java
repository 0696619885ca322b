package com.ixvetix.core;

public final class ProgressInfoItem {
    /*package*/ final ProgressInfoItemState mState;

    public ProgressInfoItem(
            ProgressInfoItemState state) {
        this.mState = state;
    }

    public ProgressInfoItemState getState() {
        return mState;
    }

    @Override
    public String toString() {
        return "ProgressInfoItem{"
                + "mState=" + mState
                + "}";
    }
}
