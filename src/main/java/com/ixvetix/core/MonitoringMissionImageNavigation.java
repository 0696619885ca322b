/*
 * Defines the single navigation code, 1, for leaving the mission image screen, plus a CppProxy
 * that registers a non-zero native handle with NativeObjectManager.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MonitoringMissionImageNavigation {
    public static final int TO_EXIT = 1;

    public static final class CppProxy extends MonitoringMissionImageNavigation
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws RuntimeException before registration takes place.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
