package com.ixvetix.core;

public final class RobotHealthViewState {
    /*package*/ final boolean mIsUpdating;

    public RobotHealthViewState(
            boolean isUpdating) {
        this.mIsUpdating = isUpdating;
    }

    public boolean getIsUpdating() {
        return mIsUpdating;
    }

    @Override
    public String toString() {
        return "RobotHealthViewState{"
                + "mIsUpdating=" + mIsUpdating
                + "}";
    }
}
