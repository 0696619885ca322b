package com.ixvetix.core;

public final class EnvironmentalAirListViewState {
    /*package*/ final String mConfiguration;

    public EnvironmentalAirListViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "EnvironmentalAirListViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
