/*
 * Declares one navigation code, TO_EXIT with value 1, and a CppProxy that adds no methods and only
 * holds a checked, registered native handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AirPurifierAQIHistoryNavigation {
    public static final int TO_EXIT = 1;

    public static final class CppProxy extends AirPurifierAQIHistoryNavigation
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
