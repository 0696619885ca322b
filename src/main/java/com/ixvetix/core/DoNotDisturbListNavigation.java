/*
 * Declares three int navigation codes and a proxy that only checks, stores and registers a native
 * handle; besides its constructor the proxy has just the static nativeDestroy.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DoNotDisturbListNavigation
{
    /**
     * Codes 1, 2 and 3 are distinct; any code that switches on them must use these same values.
     */
    public static final int TO_DND_ITEM_EDITOR = 1;
    public static final int TO_HELP = 2;
    public static final int TO_EXIT = 3;

    // Handle to the native object referenced by nativeRef.
    public static final class CppProxy extends DoNotDisturbListNavigation
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before registration, so no proxy holds 0.
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
