/*
 * Lists integer navigation targets for the obstacle review page, numbered 2 to 5, and a proxy
 * around a non-zero native handle. The numbers overlap those of the follow-up page's navigation,
 * where TO_BACK is 1 and 3 means TO_HOME rather than TO_COMPLETED, so a value means something only
 * together with its own class.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Parameterized navigation specific to the Obstacle Review page
 **/
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ObstacleReviewNavigation {
    public static final int TO_BACK = 2;

    public static final int TO_COMPLETED = 3;

    public static final int TO_REVIEW_HELP = 4;

    public static final int TO_ALWAYS_CONTRIBUTE_POP_UP = 5;

    public static final class CppProxy extends ObstacleReviewNavigation {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private final long nativeRef;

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
