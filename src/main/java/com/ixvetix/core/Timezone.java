/*
 * Exposes a native timezone object to Java. getInstance hands back a Timezone, and
 * initTimezoneName on it is forwarded through CppProxy to native code together with the proxy's
 * native pointer.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Timezone {
    public abstract void initTimezoneName(String value);

    /**
     * Static and native, so the instance comes from native code; it is the object to call
     * initTimezoneName on.
     */
    public static native Timezone getInstance();

    public static final class CppProxy extends Timezone
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before registration, so every constructed proxy carries a
            // non-zero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void initTimezoneName(String value)
        {
            // The stored handle lets native code find the object this proxy wraps; value is passed
            // through unchanged.
            native_initTimezoneName(this.nativeRef, value);
        }

        private native void native_initTimezoneName(long _nativeRef, String value);
    }
}
