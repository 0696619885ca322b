package com.ixvetix.core;

public final class WaypointsSection {
    public WaypointsSection() {
    }

    @Override
    public String toString() {
        return "WaypointsSection{"
                + "}";
    }
}
