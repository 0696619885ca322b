package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handles external navigation after completing incoming account linking process
 *
 */
public abstract class IncomingAccountLinkingNavigation {
    /** Exit the linking flow with authentication. */
    public static final int TO_EXIT_WITH_AUTH = 1;
    /** Exit the linking flow with an error. */
    public static final int TO_EXIT_WITH_ERROR = 2;
    /** Exit the linking flow with a URI. */
    public static final int TO_EXIT_WITH_URI = 3;
    /** Navigate to login. */
    public static final int TO_LOGIN = 4;

    /**
     * This proxy wraps a native object identified by nativeRef. Its behaviour lives entirely on
     * the native side.
     */
    public static final class CppProxy extends IncomingAccountLinkingNavigation
    {

        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected so that every constructed proxy points at a native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // This registers the proxy with NativeObjectManager, which ties the native object's
            // lifetime to this Java object.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

    }
}
