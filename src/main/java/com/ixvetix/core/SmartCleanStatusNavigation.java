/*
 * Declares the way the smart clean status screen names its navigation target, with one destination
 * string constant, and a CppProxy subclass that binds a Java object to a native handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Mechanism by which the SmartCleanStatusView can travel to other screens.
 */
public abstract class SmartCleanStatusNavigation {
    public static final String TO_SMART_CLEAN_OVER_VIEW_POPUP = "ToSmartCleanOverViewPopup";

    public static final class CppProxy extends SmartCleanStatusNavigation
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;
        private CppProxy(long nativeRef)
        {
            // A zero handle is refused before registration, so every proxy holds a non-zero
            // nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
