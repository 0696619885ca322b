package com.ixvetix.core;

public final class CommonSurveyViewState {
    /*package*/ final String mButtonTitle;
    /*package*/ final boolean mIsButtonEnabled;
    /*package*/ final String mConfiguration;

    public CommonSurveyViewState(
            String buttonTitle,
            boolean isButtonEnabled,
            String configuration) {
        this.mButtonTitle = buttonTitle;
        this.mIsButtonEnabled = isButtonEnabled;
        this.mConfiguration = configuration;
    }

    public String getButtonTitle() {
        return mButtonTitle;
    }

    public boolean getIsButtonEnabled() {
        return mIsButtonEnabled;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "CommonSurveyViewState{"
                + "mButtonTitle=" + mButtonTitle
                + ",mIsButtonEnabled=" + mIsButtonEnabled
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
