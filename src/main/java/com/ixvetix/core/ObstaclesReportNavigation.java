/*
 * Declares five distinct integer destination codes, 1 through 5, and a CppProxy that only checks
 * and registers a native handle, with no forwarded methods of its own.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ObstaclesReportNavigation {

    /**
     * Codes are distinct int constants, so callers can switch on them; no method here takes or
     * returns one.
     */
    public static final int TO_OBSTACLE_REVIEW = 1;

    public static final int TO_OBSTACLE_ONBOARDING = 2;

    public static final int TO_UPLOAD_OPT_IN = 3;

    public static final int TO_IMAGE_CAPTURE_LEARN_MORE = 4;

    public static final int TO_MAP_CUSTOMIZATION = 5;

    public static final class CppProxy extends ObstaclesReportNavigation
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Uses the same guard and registration as the other proxies: a zero handle throws before
         * NativeObjectManager sees it.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
