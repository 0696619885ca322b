/*
 * Wraps a Wi-Fi SSID: create builds one from a string in native code, and CppProxy asks native
 * code whether it is the asset's soft-AP network.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetSSID {
    public abstract boolean isAssetSoftAPNetwork();

    /**
     * Static native factory; the string is passed to native code as given.
     */
    public static native AssetSSID create(String value);

    public static final class CppProxy extends AssetSSID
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
        public boolean isAssetSoftAPNetwork()
        {
            // The test runs natively; Java applies no rule of its own.
            return native_isAssetSoftAPNetwork(this.nativeRef);
        }

        private native boolean native_isAssetSoftAPNetwork(long _nativeRef);
    }
}
