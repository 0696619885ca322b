/*
 * Holds a point given by latitude and longitude, a radius and an address string, all fixed at
 * construction.
 */
package com.ixvetix.core;

public final class LocationRegionItem {
    /*package*/ final double mLatitude;
    /*package*/ final double mLongitude;
    /*package*/ final double mRadius;
    /*package*/ final String mAddress;

    public LocationRegionItem(
            double latitude,
            double longitude,
            double radius,
            String address) {
        // No range or NaN check is made: any double, such as a latitude of 200.0, is stored as
        // given.
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mRadius = radius;
        this.mAddress = address;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getRadius() {
        return mRadius;
    }

    public String getAddress() {
        return mAddress;
    }

    @Override
    public String toString() {
        // Doubles print in Java's default form, so 1.5 shows as 1.5 and ten million as 1.0E7.
        return "LocationRegionItem{"
                + "mLatitude=" + mLatitude
                + ",mLongitude=" + mLongitude
                + ",mRadius=" + mRadius
                + ",mAddress=" + mAddress
                + "}";
    }
}
