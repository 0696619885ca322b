/*
 * Wraps a native Wi-Fi configuration event for Java. CppProxy holds a native handle and answers
 * ssid() by asking the native object on every call, so the name is never cached on the Java side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WifiConfigEvent {
    public abstract String ssid();

    public static final class CppProxy extends WifiConfigEvent
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle points at no native object, so it is refused before the proxy is
            // registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String ssid()
        {
            return native_ssid(this.nativeRef);
        }

        private native String native_ssid(long _nativeRef);
    }
}
