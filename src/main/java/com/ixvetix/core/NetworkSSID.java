/*
 * Builds a native SSID object from an untyped value via the static native create. It then answers
 * isLikely5GhzNetwork by passing the stored handle to native code.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NetworkSSID {
    public abstract boolean isLikely5GhzNetwork();

    /**
     * The parameter is Object, so the compiler checks no type; which values are accepted is
     * decided on the native side.
     */
    public static native NetworkSSID create(Object ssid);

    public static final class CppProxy extends NetworkSSID
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Zero handles are refused before registration with NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public boolean isLikely5GhzNetwork()
        {
            return native_isLikely5GhzNetwork(this.nativeRef);
        }

        private native boolean native_isLikely5GhzNetwork(long _nativeRef);
    }
}
