/*
 * Bundles an int, an arbitrary Object and a boolean into one unchanging value that is passed to
 * SplashViewModel.initialize.
 */
package com.ixvetix.core;

public final class SplashData {
    /*package*/ final int mArg0;
    /*package*/ final Object mArg1;
    /*package*/ final boolean mArg2;

    public SplashData(
            int arg0,
            Object arg1,
            boolean arg2) {
        this.mArg0 = arg0;
        // Stored as given; because it is an Object, nothing checks what kind of value it holds.
        this.mArg1 = arg1;
        this.mArg2 = arg2;
    }

    public int getArg0() {
        return mArg0;
    }

    public Object getArg1() {
        return mArg1;
    }

    public boolean getArg2() {
        return mArg2;
    }

    @Override
    public String toString() {
        return "SplashData{"
                + "mArg0=" + mArg0
                + ",mArg1=" + mArg1
                + ",mArg2=" + mArg2
                + "}";
    }
}
