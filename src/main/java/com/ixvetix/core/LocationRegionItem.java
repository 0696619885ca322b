package com.ixvetix.core;

public final class LocationRegionItem {
    /*package*/ final String mAddress;
    /*package*/ final double mRadius;
    /*package*/ final Object mArg2;
    /*package*/ final Object mArg3;

    public LocationRegionItem(
            String address,
            double radius,
            Object arg2,
            Object arg3) {
        this.mAddress = address;
        this.mRadius = radius;
        this.mArg2 = arg2;
        this.mArg3 = arg3;
    }

    public String getAddress() {
        return mAddress;
    }

    public double getRadius() {
        return mRadius;
    }

    public Object getArg2() {
        return mArg2;
    }

    public Object getArg3() {
        return mArg3;
    }

    @Override
    public String toString() {
        return "LocationRegionItem{"
                + "mAddress=" + mAddress
                + ",mRadius=" + mRadius
                + ",mArg2=" + mArg2
                + ",mArg3=" + mArg3
                + "}";
    }
}
