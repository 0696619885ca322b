/*
 * Wraps a software version held on the native side. create passes a version string to native code
 * and returns a SoftwareVersion for it, and toString asks native code for the text form.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SoftwareVersion {
    /**
     * Redeclared abstract so each subclass must supply its own text instead of inheriting
     * Object.toString.
     */
    public abstract String toString();

    public static native SoftwareVersion create(String softwareVersion);

    public static final class CppProxy extends SoftwareVersion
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
        public String toString()
        {
            // Each call crosses to native code; the text is not cached.
            return native_toString(this.nativeRef);
        }

        private native String native_toString(long _nativeRef);
    }
}
