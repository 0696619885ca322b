package com.ixvetix.core;

public final class RebootRobotViewState {
    /*package*/ final String mTitleText;
    /*package*/ final String mDescriptionText;
    /*package*/ final String mConfiguration;

    public RebootRobotViewState(
            String titleText,
            String descriptionText,
            String configuration) {
        this.mTitleText = titleText;
        this.mDescriptionText = descriptionText;
        this.mConfiguration = configuration;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public String getDescriptionText() {
        return mDescriptionText;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "RebootRobotViewState{"
                + "mTitleText=" + mTitleText
                + ",mDescriptionText=" + mDescriptionText
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
