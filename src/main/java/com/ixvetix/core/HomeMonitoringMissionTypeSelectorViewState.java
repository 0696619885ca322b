package com.ixvetix.core;

import java.util.ArrayList;

public final class HomeMonitoringMissionTypeSelectorViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mTitle;
    /*package*/ final ArrayList<String> mTypeSelectorStrings;

    public HomeMonitoringMissionTypeSelectorViewState(
            String configuration,
            String title,
            ArrayList<String> typeSelectorStrings) {
        this.mConfiguration = configuration;
        this.mTitle = title;
        this.mTypeSelectorStrings = typeSelectorStrings;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getTitle() {
        return mTitle;
    }

    public ArrayList<String> getTypeSelectorStrings() {
        return mTypeSelectorStrings;
    }

    @Override
    public String toString() {
        return "HomeMonitoringMissionTypeSelectorViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mTitle=" + mTitle
                + ",mTypeSelectorStrings=" + mTypeSelectorStrings
                + "}";
    }
}
