/*
 * Wraps a native dock state exposed as one int; CppProxy passes its native handle to native_state
 * on each call, so the value is never stored in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DockState {
    /**
     * A raw int code; no mapping to named states is given here.
     */
    public abstract int state();

    public static final class CppProxy extends DockState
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
        public int state()
        {
            return native_state(this.nativeRef);
        }

        private native int native_state(long _nativeRef);
    }
}
