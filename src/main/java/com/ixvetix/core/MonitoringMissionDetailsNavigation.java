/*
 * Defines integer codes 1 to 4 for navigation targets from the mission details screen (image,
 * panorama, video and exit), plus a CppProxy bound to a native handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MonitoringMissionDetailsNavigation {
    public static final int TO_IMAGE_VIEW = 1;

    public static final int TO_PANORAMA_VIEW = 2;

    public static final int TO_VIDEO_VIEW = 3;

    public static final int TO_EXIT = 4;

    public static final class CppProxy extends MonitoringMissionDetailsNavigation
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting a zero handle here means only a non-zero nativeRef is ever registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
