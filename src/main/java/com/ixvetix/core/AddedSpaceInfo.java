/*
 * Pairs an id with a MultiPolygon geometry and a new-region flag, and gives value-based equals and
 * hashCode over all three fields. mId and mGeometry must be non-null, because equals and hashCode
 * call methods on them directly.
 */
package com.ixvetix.core;

public final class AddedSpaceInfo {

    final String mId;
    final MultiPolygon mGeometry;
    final boolean mIsNewRegion;

    public AddedSpaceInfo(
        String id,
        MultiPolygon geometry,
        boolean isNewRegion) {
        this.mId = id;
        this.mGeometry = geometry;
        this.mIsNewRegion = isNewRegion;
    }

    public String getId() {
        return mId;
    }

    public MultiPolygon getGeometry() {
        return mGeometry;
    }

    public boolean getIsNewRegion() {
        return mIsNewRegion;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AddedSpaceInfo)) {
            return false;
        }
        AddedSpaceInfo other = (AddedSpaceInfo) obj;
        if (!this.mId.equals(other.mId)) {
            return false;
        }
        if (!this.mGeometry.equals(other.mGeometry)) {
            return false;
        }
        if (this.mIsNewRegion != other.mIsNewRegion) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        hashCode = 31 * hashCode + mId.hashCode();
        hashCode = 31 * hashCode + mGeometry.hashCode();
        // The flag adds 1 or 0 here, so two infos that differ only in the flag get hash values
        // exactly one apart.
        hashCode = 31 * hashCode + (mIsNewRegion ? 1 : 0);
        return hashCode;
    }

    @Override
    public String toString() {
        return "AddedSpaceInfo{" +
            "mId=" + mId + "," +
            "mGeometry=" + mGeometry + "," +
            "mIsNewRegion=" + mIsNewRegion +
        "}";
    }
}
