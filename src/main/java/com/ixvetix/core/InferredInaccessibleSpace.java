package com.ixvetix.core;

import java.util.ArrayList;

/** An inferred inaccessible space. */
public final class InferredInaccessibleSpace {
    /** The heights of the inferred inaccessible space. */
    final ArrayList<Integer> mHeights;
    /** The id of the region that the inferred inaccessible space belongs to. */
    final String mRegionId;
    /** The area of the inferred inaccessible space. */
    final MultiPolygon mGeometry;

    /**
     * @param heights The heights of the inferred inaccessible space.
     * @param regionId The id of the region that the inferred inaccessible space belongs to.
     * @param geometry The area of the inferred inaccessible space.
     */
    public InferredInaccessibleSpace(ArrayList<Integer> heights, String regionId, MultiPolygon geometry) {
        // The list is stored by reference, not copied, and getHeights returns that same list.
        // Mutating it changes equals and hashCode, which corrupts any hash-based collection
        // already holding this object.
        mHeights = heights;
        mRegionId = regionId;
        mGeometry = geometry;
    }

    /** The heights of the inferred inaccessible space. */
    public ArrayList<Integer> getHeights() {
        return mHeights;
    }

    /** The id of the region that the inferred inaccessible space belongs to. */
    public String getRegionId() {
        return mRegionId;
    }

    /** The area of the inferred inaccessible space. */
    public MultiPolygon getGeometry() {
        return mGeometry;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof InferredInaccessibleSpace)) {
            return false;
        }
        InferredInaccessibleSpace o = (InferredInaccessibleSpace) other;
        // ArrayList.equals is order-sensitive, so heights [1, 2] and [2, 1] are not equal. The
        // list may contain null elements, but mHeights, mRegionId and mGeometry themselves must be
        // non-null.
        return mHeights.equals(o.mHeights)
                && mRegionId.equals(o.mRegionId)
                && mGeometry.equals(o.mGeometry);
    }

    @Override
    public int hashCode() {
        int ret = 17;
        // The list's hash depends on both its elements and their order, matching its equals.
        ret = 31 * ret + mHeights.hashCode();
        ret = 31 * ret + mRegionId.hashCode();
        ret = 31 * ret + mGeometry.hashCode();

        return ret;
    }

    @Override
    public String toString() {
        return "InferredInaccessibleSpace{"
            + "mHeights=" + mHeights + ","
            + "mRegionId=" + mRegionId + ","
            + "mGeometry=" + mGeometry
            + "}";
    }
}
