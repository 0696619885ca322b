package com.ixvetix.core;

import java.util.ArrayList;

public final class HomeMonitoringMissionTypeSelectorViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<String> mTypeSelectorStrings;

    public HomeMonitoringMissionTypeSelectorViewState(
            String configuration,
            ArrayList<String> typeSelectorStrings) {
        this.mConfiguration = configuration;
        this.mTypeSelectorStrings = typeSelectorStrings;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<String> getTypeSelectorStrings() {
        return mTypeSelectorStrings;
    }

    @Override
    public String toString() {
        return "HomeMonitoringMissionTypeSelectorViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mTypeSelectorStrings=" + mTypeSelectorStrings
                + "}";
    }
}
