/*
 * Native-backed asset data with a password getter and setter. CppProxy forwards both to native
 * code using its stored handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LegacyAssetData {
    public abstract String getAssetPassword();

    /**
     * Although this is a setter, it returns Object, which is whatever native code produces. The
     * Java side neither checks the argument nor types the result.
     */
    public abstract Object setAssetPassword(String assetPassword);

    public static final class CppProxy extends LegacyAssetData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero handles are refused before anything is stored or registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getAssetPassword()
        {
            return native_getAssetPassword(this.nativeRef);
        }

        private native String native_getAssetPassword(long _nativeRef);

        @Override
        public Object setAssetPassword(String assetPassword)
        {
            return native_setAssetPassword(this.nativeRef, assetPassword);
        }

        private native Object native_setAssetPassword(long _nativeRef, String assetPassword);
    }
}
