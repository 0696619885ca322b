/*
 * Pairs a String with a RegionType, exposed through getArg0 and getArg1 in that order.
 */
package com.ixvetix.core;

public final class RegionLabelInfo {
    /*package*/ final String mArg0;
    /*package*/ final RegionType mArg1;

    /**
     * Both arguments are stored as given, without checks.
     */
    public RegionLabelInfo(
            String arg0,
            RegionType arg1) {
        this.mArg0 = arg0;
        this.mArg1 = arg1;
    }

    public String getArg0() {
        return mArg0;
    }

    public RegionType getArg1() {
        return mArg1;
    }

    @Override
    public String toString() {
        return "RegionLabelInfo{"
                + "mArg0=" + mArg0
                + ",mArg1=" + mArg1
                + "}";
    }
}
