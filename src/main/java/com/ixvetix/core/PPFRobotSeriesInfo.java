package com.ixvetix.core;

/**
 * Represents one item that can be displayed in a series group
 *
*/
public final class PPFRobotSeriesInfo {
    /*package*/ final String mSku;
    /*package*/ final String mName;

    /**
     * Both values must be non-null, because equals and hashCode call methods on them.
     */
    public PPFRobotSeriesInfo(
            String sku,
            String name) {
        this.mSku = sku;
        this.mName = name;
    }

    /**
     * Get a string identifying the robot item
     */
    public String getSku() {
        return mSku;
    }

    /**
     * Get the display name for the robot item
     */
    public String getName() {
        return mName;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PPFRobotSeriesInfo)) {
            return false;
        }
        PPFRobotSeriesInfo o = (PPFRobotSeriesInfo)other;
        // Entries are equal only when both sku and name match, so the same sku with another name
        // counts as a different entry.
        return this.mSku.equals(o.mSku) && 
                this.mName.equals(o.mName);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + this.mSku.hashCode();
        __result = 31 * __result + this.mName.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "PPFRobotSeriesInfo{" +
                "mSku=" + this.mSku + "," +
                "mName=" + this.mName + "}";
    }
}
