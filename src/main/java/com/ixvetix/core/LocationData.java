/*
 * Plain holder of two untyped values, stored by reference and returned unchanged by its getters;
 * toString prints both through their own toString.
 */
package com.ixvetix.core;

public final class LocationData {
    /*package*/ final Object mArg0;
    /*package*/ final Object mArg1;

    public LocationData(
            Object arg0,
            Object arg1) {
        this.mArg0 = arg0;
        this.mArg1 = arg1;
    }

    public Object getArg0() {
        return mArg0;
    }

    public Object getArg1() {
        return mArg1;
    }

    @Override
    public String toString() {
        return "LocationData{"
                + "mArg0=" + mArg0
                + ",mArg1=" + mArg1
                + "}";
    }
}
