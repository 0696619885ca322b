package com.ixvetix.core;

import java.util.ArrayList;

public final class MissionSurveyViewState {
    /*package*/ final ArrayList<MissionSurveyOption> mOptions;
    /*package*/ final String mConfiguration;

    public MissionSurveyViewState(
            ArrayList<MissionSurveyOption> options,
            String configuration) {
        this.mOptions = options;
        this.mConfiguration = configuration;
    }

    public ArrayList<MissionSurveyOption> getOptions() {
        return mOptions;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "MissionSurveyViewState{"
                + "mOptions=" + mOptions
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
