/*
 * Holds one obstacle report entry as four final strings: a name id, debug info, a location and an
 * image id. Equality and hashing use all four fields in the same order, so two entries match only
 * if every string matches.
 */
package com.ixvetix.core;

/**
 * An object to represent an entry in the obstacle report
 */
public final class ObstacleReportEntry {
    /*package*/ final String mObstacleNameId;

    /*package*/ final String mObstacleDebugInfo;

    /*package*/ final String mObstacleLocation;

    /*package*/ final String mObstacleImageId;

    /**
     * All four arguments must be non-null, because equals and hashCode call methods on each field
     * without null checks.
     */
    public ObstacleReportEntry(String obstacleNameId, String obstacleDebugInfo, String obstacleLocation, String obstacleImageId) {
        this.mObstacleNameId = obstacleNameId;
        this.mObstacleDebugInfo = obstacleDebugInfo;
        this.mObstacleLocation = obstacleLocation;
        this.mObstacleImageId = obstacleImageId;
    }

    public String getObstacleNameId() {
        return mObstacleNameId;
    }

    public String getObstacleDebugInfo() {
        return mObstacleDebugInfo;
    }

    public String getObstacleLocation() {
        return mObstacleLocation;
    }

    public String getObstacleImageId() {
        return mObstacleImageId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObstacleReportEntry)) {
            return false;
        }
        ObstacleReportEntry other = (ObstacleReportEntry) o;
        // The field order matches hashCode. A null field in the other entry makes String.equals
        // return false.
        return this.mObstacleNameId.equals(other.mObstacleNameId)
                && this.mObstacleDebugInfo.equals(other.mObstacleDebugInfo)
                && this.mObstacleLocation.equals(other.mObstacleLocation)
                && this.mObstacleImageId.equals(other.mObstacleImageId);
    }

    @Override
    public int hashCode() {
        // Starting at 17 and folding in each field with 31 * result + hash keeps equal entries at
        // equal hashes, as long as equals compares the same fields.
        int result = 17;
        result = 31 * result + mObstacleNameId.hashCode();
        result = 31 * result + mObstacleDebugInfo.hashCode();
        result = 31 * result + mObstacleLocation.hashCode();
        result = 31 * result + mObstacleImageId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ObstacleReportEntry{"
                + "mObstacleNameId=" + mObstacleNameId + ","
                + "mObstacleDebugInfo=" + mObstacleDebugInfo + ","
                + "mObstacleLocation=" + mObstacleLocation + ","
                + "mObstacleImageId=" + mObstacleImageId
                + "}";
    }
}
