/*
 * Defines a discovery specifier type whose subclass here, CppProxy, wraps a native handle.
 * Construction rejects a zero handle and registers the proxy with NativeObjectManager, and the
 * static nativeDestroy takes a handle to release.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Specifiers for discovery of assets.
 */
public abstract class DiscoveryAttribute {

    public static final class CppProxy extends DiscoveryAttribute {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
