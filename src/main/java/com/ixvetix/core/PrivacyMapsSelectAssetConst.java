/*
 * Exposes SELECTED_ASSET_ID, the string key for the chosen asset on the select-asset screen; the
 * nested CppProxy adds no members beyond holding a native handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** Constants for PrivacyMapsSelectAssetViewModel */
public abstract class PrivacyMapsSelectAssetConst {
    //! String ID used to identify the selected asset.
    public static final String SELECTED_ASSET_ID = "selected-asset";

    public static final class CppProxy extends PrivacyMapsSelectAssetConst {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Rejects a zero handle with a RuntimeException before registering with
            // NativeObjectManager.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
