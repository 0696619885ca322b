/*
 * Holds one final flag saying whether an activity indicator is shown, set in the constructor and
 * read through isShow.
 */
package com.ixvetix.core;

public final class ActivityIndicatorDescriptor {
    /*package*/ final boolean mIsShow;

    public ActivityIndicatorDescriptor(
            boolean isShow) {
        this.mIsShow = isShow;
    }

    public boolean isShow() {
        return mIsShow;
    }

    @Override
    public String toString() {
        return "ActivityIndicatorDescriptor{"
                + "mIsShow=" + mIsShow
                + "}";
    }
}
