package com.ixvetix.core;

public final class OverflowListItem {
    /*package*/ final boolean mIsEnabled;

    public OverflowListItem(
            boolean isEnabled) {
        this.mIsEnabled = isEnabled;
    }

    public boolean getIsEnabled() {
        return mIsEnabled;
    }

    @Override
    public String toString() {
        return "OverflowListItem{"
                + "mIsEnabled=" + mIsEnabled
                + "}";
    }
}
