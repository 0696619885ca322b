/*
 * Holds one integer constant for a successful reset and a CppProxy that only wraps a non-zero
 * native handle, rejecting zero with RuntimeException; the proxy adds no methods.
 */
package com.ixvetix.core;

public abstract class FactoryResetNavigation {
    public static final int RESET_SUCCESSFUL = 1;

    public static final class CppProxy extends FactoryResetNavigation
    {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            com.snapchat.djinni.NativeObjectManager.register(this, nativeRef);
        }
        public static native void nativeDestroy(long nativeRef);
    }
}
