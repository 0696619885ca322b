/*
 * Bundles what a graph needs around its plotted data: titled location markers, the primary value
 * range and two lists of float markers. The lists are stored and returned as the very ArrayList
 * instances the constructor received. A change made through a getter or by the list's original
 * owner therefore shows up in this object, even though its fields are final.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class GraphContainerInfo {
    /*package*/ final ArrayList<GraphLocationMarker> mLocationMarkers;
    /*package*/ final GraphValueRange mPrimaryRange;
    /*package*/ final ArrayList<Float> mPrimaryValueMarkers;
    /*package*/ final ArrayList<Float> mSecondaryValueMarkers;

    public GraphContainerInfo(
            ArrayList<GraphLocationMarker> locationMarkers,
            GraphValueRange primaryRange,
            ArrayList<Float> primaryValueMarkers,
            ArrayList<Float> secondaryValueMarkers) {
        this.mLocationMarkers = locationMarkers;
        this.mPrimaryRange = primaryRange;
        this.mPrimaryValueMarkers = primaryValueMarkers;
        this.mSecondaryValueMarkers = secondaryValueMarkers;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<GraphLocationMarker> getLocationMarkers() {
        return mLocationMarkers;
    }

    public GraphValueRange getPrimaryRange() {
        return mPrimaryRange;
    }

    /**
     * Elements are boxed Float, so a list can hold null entries that throw NullPointerException
     * when unboxed to float.
     */
    public ArrayList<Float> getPrimaryValueMarkers() {
        return mPrimaryValueMarkers;
    }

    public ArrayList<Float> getSecondaryValueMarkers() {
        return mSecondaryValueMarkers;
    }

    @Override
    public String toString() {
        return "GraphContainerInfo{"
                + "mLocationMarkers=" + mLocationMarkers
                + ",mPrimaryRange=" + mPrimaryRange
                + ",mPrimaryValueMarkers=" + mPrimaryValueMarkers
                + ",mSecondaryValueMarkers=" + mSecondaryValueMarkers
                + "}";
    }
}
