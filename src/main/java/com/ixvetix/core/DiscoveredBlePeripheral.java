package com.ixvetix.core;

public final class DiscoveredBlePeripheral {
    /*package*/ final String mArg0;
    /*package*/ final Object mArg1;
    /*package*/ final int mArg2;
    /*package*/ final Object mArg3;

    public DiscoveredBlePeripheral(
            String arg0,
            Object arg1,
            int arg2,
            Object arg3) {
        this.mArg0 = arg0;
        this.mArg1 = arg1;
        this.mArg2 = arg2;
        this.mArg3 = arg3;
    }

    public String getArg0() {
        return mArg0;
    }

    public Object getArg1() {
        return mArg1;
    }

    public int getArg2() {
        return mArg2;
    }

    public Object getArg3() {
        return mArg3;
    }

    @Override
    public String toString() {
        return "DiscoveredBlePeripheral{"
                + "mArg0=" + mArg0
                + ",mArg1=" + mArg1
                + ",mArg2=" + mArg2
                + ",mArg3=" + mArg3
                + "}";
    }
}
