package com.ixvetix.core;

public final class RobotHealthViewState {
    /*package*/ final boolean mIsUpdating;
    /*package*/ final String mRobotName;

    public RobotHealthViewState(
            boolean isUpdating,
            String robotName) {
        this.mIsUpdating = isUpdating;
        this.mRobotName = robotName;
    }

    public boolean getIsUpdating() {
        return mIsUpdating;
    }

    public String getRobotName() {
        return mRobotName;
    }

    @Override
    public String toString() {
        return "RobotHealthViewState{"
                + "mIsUpdating=" + mIsUpdating
                + ",mRobotName=" + mRobotName
                + "}";
    }
}
