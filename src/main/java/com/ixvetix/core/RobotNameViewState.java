package com.ixvetix.core;

public final class RobotNameViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mRobotNamePlaceholder;
    /*package*/ final boolean mPrimaryButtonEnabled;
    /*package*/ final boolean mCancelable;

    public RobotNameViewState(
            String configuration,
            String robotNamePlaceholder,
            boolean primaryButtonEnabled,
            boolean cancelable) {
        this.mConfiguration = configuration;
        this.mRobotNamePlaceholder = robotNamePlaceholder;
        this.mPrimaryButtonEnabled = primaryButtonEnabled;
        this.mCancelable = cancelable;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getRobotNamePlaceholder() {
        return mRobotNamePlaceholder;
    }

    public boolean getPrimaryButtonEnabled() {
        return mPrimaryButtonEnabled;
    }

    public boolean getCancelable() {
        return mCancelable;
    }

    @Override
    public String toString() {
        return "RobotNameViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mRobotNamePlaceholder=" + mRobotNamePlaceholder
                + ",mPrimaryButtonEnabled=" + mPrimaryButtonEnabled
                + ",mCancelable=" + mCancelable
                + "}";
    }
}
