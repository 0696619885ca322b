package com.ixvetix.core;

public final class WaypointListViewState {
    /*package*/ final WaypointsSection mWaypointsSection;
    /*package*/ final RegionsSection mRegionsSection;

    public WaypointListViewState(
            WaypointsSection waypointsSection,
            RegionsSection regionsSection) {
        this.mWaypointsSection = waypointsSection;
        this.mRegionsSection = regionsSection;
    }

    public WaypointsSection getWaypointsSection() {
        return mWaypointsSection;
    }

    public RegionsSection getRegionsSection() {
        return mRegionsSection;
    }

    @Override
    public String toString() {
        return "WaypointListViewState{"
                + "mWaypointsSection=" + mWaypointsSection
                + ",mRegionsSection=" + mRegionsSection
                + "}";
    }
}
