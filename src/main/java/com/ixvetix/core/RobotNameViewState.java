package com.ixvetix.core;

public final class RobotNameViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mRobotNamePlaceholder;

    public RobotNameViewState(
            String configuration,
            String robotNamePlaceholder) {
        this.mConfiguration = configuration;
        this.mRobotNamePlaceholder = robotNamePlaceholder;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getRobotNamePlaceholder() {
        return mRobotNamePlaceholder;
    }

    @Override
    public String toString() {
        return "RobotNameViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mRobotNamePlaceholder=" + mRobotNamePlaceholder
                + "}";
    }
}
