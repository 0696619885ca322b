package com.ixvetix.core;

public final class MapAreaSelectionViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mIsMapSelectionAvailable;

    public MapAreaSelectionViewState(
            String configuration,
            boolean isMapSelectionAvailable) {
        this.mConfiguration = configuration;
        this.mIsMapSelectionAvailable = isMapSelectionAvailable;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean getIsMapSelectionAvailable() {
        return mIsMapSelectionAvailable;
    }

    @Override
    public String toString() {
        return "MapAreaSelectionViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mIsMapSelectionAvailable=" + mIsMapSelectionAvailable
                + "}";
    }
}
