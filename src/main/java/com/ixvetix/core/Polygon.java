package com.ixvetix.core;

import java.util.ArrayList;

/** 
 *      A Polygon is described by a list of linear rings.  The first
 *      linear ring is the boundary of the surface, and the remainder (if
 *      any) are the boundaries of holes in this surface.
*/
public final class Polygon {
    /*package*/ final ArrayList<LinearRing> mCoordinates;

    /**
     * The list is stored as given, not copied, so later changes made through the caller's
     * reference also change this polygon, its equals result and its hash.
     */
    public Polygon(
            ArrayList<LinearRing> coordinates) {
        this.mCoordinates = coordinates;
    }

    public ArrayList<LinearRing> getCoordinates() {
        return mCoordinates;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Polygon))
            return false;
        Polygon other = (Polygon)obj;
        // Ring order matters because the first ring is the outer boundary, so the same rings in
        // another order are not equal.
        return this.mCoordinates.equals(other.mCoordinates);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + this.mCoordinates.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Polygon{" +
                "mCoordinates=" + mCoordinates +
        "}";
    }
}
