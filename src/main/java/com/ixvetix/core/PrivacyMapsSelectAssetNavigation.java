/*
 * Defines int navigation target codes for the select-asset screen; the only code is
 * TO_MAPPING_FEATURES with value 1, and the nested CppProxy only wraps a native handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** Navigation targets for PrivacyMapsSelectAssetViewModel. */
public abstract class PrivacyMapsSelectAssetNavigation {
    //! Navigate to the features screen.
    public static final int TO_MAPPING_FEATURES = 1;

    public static final class CppProxy extends PrivacyMapsSelectAssetNavigation {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle throws before any registration, so a proxy is never built around a
            // zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
