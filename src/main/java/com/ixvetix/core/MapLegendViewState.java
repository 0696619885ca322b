package com.ixvetix.core;

public final class MapLegendViewState {
    /*package*/ final String mConfiguration;

    public MapLegendViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "MapLegendViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
