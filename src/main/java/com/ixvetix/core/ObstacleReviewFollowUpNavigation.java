/*
 * Defines integer navigation targets for the review follow-up page (back, tidy up and home,
 * numbered 1 to 3) and a proxy that wraps a non-zero native handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Parameterized navigation specific to the Review Follow Up page
 **/
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ObstacleReviewFollowUpNavigation {
    public static final int TO_BACK = 1;

    public static final int TO_TIDY_UP = 2;

    public static final int TO_HOME = 3;

    public static final class CppProxy extends ObstacleReviewFollowUpNavigation {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private final long nativeRef;

        /**
         * A zero handle is rejected with a RuntimeException before registration, so every
         * constructed proxy holds a non-zero nativeRef, which is given to NativeObjectManager
         * together with this object.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
