/*
 * Abstract button component with text and an enabled flag. Its CppProxy stores a native handle and
 * answers both getters by passing that handle to native methods, so each value is read from native
 * code on every call.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetStatusComponentButton {
    public abstract String getText();

    public abstract boolean isEnabled();

    public static final class CppProxy extends AssetStatusComponentButton
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration gives NativeObjectManager this proxy together with its handle, so
            // release of the native object can follow the proxy's lifetime.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getText()
        {
            return native_getText(this.nativeRef);
        }

        private native String native_getText(long _nativeRef);

        @Override
        public boolean isEnabled()
        {
            return native_isEnabled(this.nativeRef);
        }

        private native boolean native_isEnabled(long _nativeRef);
    }
}
