/*
 * Declares a navigation flag constant and a proxy class that wraps a native object handle,
 * registering it with NativeObjectManager when it is constructed.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides navigations for PPF Picks screen.
 *
*/
public abstract class PPFPicksNavigation {
    public static final int TO_INTERNAL_WEB = 0x01;

    public static final class CppProxy extends PPFPicksNavigation {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // A zero handle is rejected at once, so every proxy holds a nonzero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
