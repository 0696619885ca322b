package com.ixvetix.core;

public final class RebootRobotViewState {
    /*package*/ final String mTitleText;
    /*package*/ final String mConfiguration;

    public RebootRobotViewState(
            String titleText,
            String configuration) {
        this.mTitleText = titleText;
        this.mConfiguration = configuration;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "RebootRobotViewState{"
                + "mTitleText=" + mTitleText
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
