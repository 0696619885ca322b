/*
 * Immutable pair of ints plus a DynamicImageSizeScalingMode, the configuration given to
 * DynamicImageSizeUtils.generateImageLink. The ints are stored without any range check, so zero or
 * negative values are kept as passed.
 */
package com.ixvetix.core;

public final class DynamicImageSizeConfiguration {
    /*package*/ final int mArg0;
    /*package*/ final int mArg1;
    /*package*/ final DynamicImageSizeScalingMode mArg2;

    public DynamicImageSizeConfiguration(
            int arg0,
            int arg1,
            DynamicImageSizeScalingMode arg2) {
        this.mArg0 = arg0;
        this.mArg1 = arg1;
        this.mArg2 = arg2;
    }

    public int getArg0() {
        return mArg0;
    }

    public int getArg1() {
        return mArg1;
    }

    public DynamicImageSizeScalingMode getArg2() {
        return mArg2;
    }

    @Override
    public String toString() {
        return "DynamicImageSizeConfiguration{"
                + "mArg0=" + mArg0
                + ",mArg1=" + mArg1
                + ",mArg2=" + mArg2
                + "}";
    }
}
