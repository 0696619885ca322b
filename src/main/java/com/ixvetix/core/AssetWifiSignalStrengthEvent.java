/*
 * Wi-Fi signal event for an asset that exposes signal strength and signal-to-noise ratio. CppProxy
 * stores one native handle and implements both accessors by passing that handle to native methods.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetWifiSignalStrengthEvent {
    /**
     * Both accessors are typed as Object, so callers must check or cast the runtime type
     * themselves. The declared type guarantees nothing more, and nothing here rules out a null
     * return.
     */
    public abstract Object signalStrength();

    public abstract Object signalToNoiseRatio();

    public static final class CppProxy extends AssetWifiSignalStrengthEvent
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

        @Override
        public Object signalStrength()
        {
            return native_signalStrength(this.nativeRef);
        }

        private native Object native_signalStrength(long _nativeRef);

        @Override
        public Object signalToNoiseRatio()
        {
            return native_signalToNoiseRatio(this.nativeRef);
        }

        private native Object native_signalToNoiseRatio(long _nativeRef);
    }
}
