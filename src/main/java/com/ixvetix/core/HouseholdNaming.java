package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Constants for the Household names form
 */
@SuppressWarnings("unused")
public abstract class HouseholdNaming {
    /**
     * Number of rows in the Household name form
     */
    public static final int NUMBER_OF_ROWS = 2;

    /**
     * Household name row index
     */
    public static final int HOUSEHOLD_NAME_ROW_INDEX = 0;

    /**
     * Household description row index
     */
    public static final int HOUSEHOLD_DESCRIPTION_ROW_INDEX = 1;

    /**
     * NUMBER_OF_ROWS must stay one past the highest row index, so rows 0 and 1 give 2. This proxy
     * holds only the native handle.
     */
    public static final class CppProxy extends HouseholdNaming
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }
        public static native void nativeDestroy(long nativeRef);
    }
}
