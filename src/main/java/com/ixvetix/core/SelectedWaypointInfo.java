/*
 * Carries one waypoint name, set in the constructor and stored as given, null included; toString
 * prints it after mWaypointName=.
 */
package com.ixvetix.core;

public final class SelectedWaypointInfo {
    /*package*/ final String mWaypointName;

    public SelectedWaypointInfo(
            String waypointName) {
        this.mWaypointName = waypointName;
    }

    public String getWaypointName() {
        return mWaypointName;
    }

    @Override
    public String toString() {
        return "SelectedWaypointInfo{"
                + "mWaypointName=" + mWaypointName
                + "}";
    }
}
