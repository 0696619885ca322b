package com.ixvetix.core;

public final class WaypointListViewState {
    /*package*/ final WaypointsSection mWaypointsSection;
    /*package*/ final RegionsSection mRegionsSection;
    /*package*/ final String mConfiguration;

    public WaypointListViewState(
            WaypointsSection waypointsSection,
            RegionsSection regionsSection,
            String configuration) {
        this.mWaypointsSection = waypointsSection;
        this.mRegionsSection = regionsSection;
        this.mConfiguration = configuration;
    }

    public WaypointsSection getWaypointsSection() {
        return mWaypointsSection;
    }

    public RegionsSection getRegionsSection() {
        return mRegionsSection;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "WaypointListViewState{"
                + "mWaypointsSection=" + mWaypointsSection
                + ",mRegionsSection=" + mRegionsSection
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
