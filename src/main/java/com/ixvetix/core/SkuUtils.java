/*
 * Exposes SKU lookups as static native methods, so every call goes straight to native code with no
 * Java logic, no state and no instance needed.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SkuUtils {
    public static native String getAssetTypeLocalizedNameFromSku(String sku);

    public static native String getAssetTypeLocalizedNameKeyFromSkuType(SkuType skuType);

    public static native String getDefaultSkuForSkuType(SkuType type);

    public static native SkuType getSkuType(String sku);

    public static native boolean isSkuOfType(SkuType skuType, String sku);

    public static native boolean stringContainsChinaSku(Object path);

    /**
     * Holds only a nonzero native handle registered with NativeObjectManager; besides its
     * constructor it declares just nativeDestroy.
     */
    public static final class CppProxy extends SkuUtils
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused with a RuntimeException, so a proxy never wraps an empty
            // reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
