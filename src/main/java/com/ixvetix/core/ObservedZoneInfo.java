/*
 * Immutable set of four strings describing an observed zone: a location and three identifier
 * strings for its name, type text and icon. The constructor stores them unchecked, and toString
 * joins them.
 */
package com.ixvetix.core;

public final class ObservedZoneInfo {
    /*package*/ final String mZoneLocation;
    /*package*/ final String mZoneNameId;
    /*package*/ final String mZoneTypeTextId;
    /*package*/ final String mZoneIconId;

    /**
     * Nulls and empty strings are accepted; toString prints null as null and an empty string as
     * nothing.
     */
    public ObservedZoneInfo(
            String zoneLocation,
            String zoneNameId,
            String zoneTypeTextId,
            String zoneIconId) {
        this.mZoneLocation = zoneLocation;
        this.mZoneNameId = zoneNameId;
        this.mZoneTypeTextId = zoneTypeTextId;
        this.mZoneIconId = zoneIconId;
    }

    public String getZoneLocation() {
        return mZoneLocation;
    }

    public String getZoneNameId() {
        return mZoneNameId;
    }

    public String getZoneTypeTextId() {
        return mZoneTypeTextId;
    }

    public String getZoneIconId() {
        return mZoneIconId;
    }

    @Override
    public String toString() {
        return "ObservedZoneInfo{"
                + "mZoneLocation=" + mZoneLocation
                + ",mZoneNameId=" + mZoneNameId
                + ",mZoneTypeTextId=" + mZoneTypeTextId
                + ",mZoneIconId=" + mZoneIconId
                + "}";
    }
}
