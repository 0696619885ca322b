/*
 * Defines the household list's navigation code constant, plus a CppProxy that wraps a native
 * object but has no methods beyond its constructor and nativeDestroy.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

// Constants for the Household List navigations
@SuppressWarnings("unused")
public abstract class HouseholdListNavigation {
    /**
     * Navigate to the Household Editor
     */
    public static final int TO_HOUSEHOLD_EDITOR = 1;

    /**
     * Rejects a zero handle and registers itself with NativeObjectManager in its private
     * constructor; nothing else in the proxy reads nativeRef.
     */
    public static final class CppProxy extends HouseholdListNavigation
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
