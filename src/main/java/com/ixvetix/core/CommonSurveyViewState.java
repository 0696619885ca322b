package com.ixvetix.core;

public final class CommonSurveyViewState {
    /*package*/ final String mConfiguration;

    public CommonSurveyViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "CommonSurveyViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
