/*
 * Pairs a string id with its argument list and turns them into display text through a native
 * formatter.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class LocalizedStringDescriptor {


    /*package*/ final String mId;

    /*package*/ final ArrayList<String> mArgs;

    public LocalizedStringDescriptor(
            String id,
            ArrayList<String> args) {
        this.mId = id;
        this.mArgs = args;
    }

    public String getId() {
        return mId;
    }

    public ArrayList<String> getArgs() {
        return mArgs;
    }

    /** The string that the core formats from the id and its args. */
    public String getFormattedString() {
        // Crosses to native on every call and caches nothing, so formatting is repeated each time.
        return formatString(this);
    }

    /**
     * Static, so any descriptor can be formatted without calling through an instance.
     */
    public static native String formatString(LocalizedStringDescriptor descriptor);

    @Override
    public String toString() {
        return "LocalizedStringDescriptor{" +
                "mId=" + mId +
                "," + "mArgs=" + mArgs +
        "}";
    }

}
