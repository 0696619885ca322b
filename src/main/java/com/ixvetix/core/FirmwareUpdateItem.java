/*
 * Carries eleven positional values: five strings, a SoftwareUpdatePriority, two ints, an untyped
 * Object and two Priority values. The constructor sets them once, getArg0 through getArg10 return
 * them unchanged, and toString lists all eleven in index order.
 */
package com.ixvetix.core;

public final class FirmwareUpdateItem {
    /*package*/ final String mArg0;
    /*package*/ final String mArg1;
    /*package*/ final String mArg2;
    /*package*/ final String mArg3;
    /*package*/ final String mArg4;
    /*package*/ final SoftwareUpdatePriority mArg5;
    /*package*/ final int mArg6;
    /*package*/ final int mArg7;
    /*package*/ final Object mArg8;
    /*package*/ final Priority mArg9;
    /*package*/ final Priority mArg10;

    /**
     * Each argN goes into mArgN with no check, so nulls and any int values pass through as given.
     */
    public FirmwareUpdateItem(
            String arg0,
            String arg1,
            String arg2,
            String arg3,
            String arg4,
            SoftwareUpdatePriority arg5,
            int arg6,
            int arg7,
            Object arg8,
            Priority arg9,
            Priority arg10) {
        this.mArg0 = arg0;
        this.mArg1 = arg1;
        this.mArg2 = arg2;
        this.mArg3 = arg3;
        this.mArg4 = arg4;
        this.mArg5 = arg5;
        this.mArg6 = arg6;
        this.mArg7 = arg7;
        this.mArg8 = arg8;
        this.mArg9 = arg9;
        this.mArg10 = arg10;
    }

    public String getArg0() {
        return mArg0;
    }

    public String getArg1() {
        return mArg1;
    }

    public String getArg2() {
        return mArg2;
    }

    public String getArg3() {
        return mArg3;
    }

    public String getArg4() {
        return mArg4;
    }

    public SoftwareUpdatePriority getArg5() {
        return mArg5;
    }

    public int getArg6() {
        return mArg6;
    }

    public int getArg7() {
        return mArg7;
    }

    /**
     * Declared as Object, so callers must cast to the type they expect; a mismatched cast throws
     * ClassCastException at the caller.
     */
    public Object getArg8() {
        return mArg8;
    }

    public Priority getArg9() {
        return mArg9;
    }

    public Priority getArg10() {
        return mArg10;
    }

    @Override
    public String toString() {
        // The Object and Priority fields print through their own toString, or as null.
        return "FirmwareUpdateItem{"
                + "mArg0=" + mArg0
                + ",mArg1=" + mArg1
                + ",mArg2=" + mArg2
                + ",mArg3=" + mArg3
                + ",mArg4=" + mArg4
                + ",mArg5=" + mArg5
                + ",mArg6=" + mArg6
                + ",mArg7=" + mArg7
                + ",mArg8=" + mArg8
                + ",mArg9=" + mArg9
                + ",mArg10=" + mArg10
                + "}";
    }
}
