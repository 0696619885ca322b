/*
 * Reports an OTA update for one package: a label string plus error and status values typed as
 * Object. CppProxy fetches each one from native code with its handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetOtaUpdateStatusEvent {
    /**
     * Typed as Object, like status, so callers check the runtime type before casting.
     */
    public abstract Object error();

    public abstract String packageLabel();

    public abstract Object status();

    public static final class CppProxy extends AssetOtaUpdateStatusEvent
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before registration.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public Object error()
        {
            return native_error(this.nativeRef);
        }

        private native Object native_error(long _nativeRef);

        @Override
        public String packageLabel()
        {
            // Read from native code on each call; nothing is cached in Java.
            return native_packageLabel(this.nativeRef);
        }

        private native String native_packageLabel(long _nativeRef);

        @Override
        public Object status()
        {
            return native_status(this.nativeRef);
        }

        private native Object native_status(long _nativeRef);
    }
}
