/*
 * Describes one asset by id, name and SKU, and can render itself as JSON or convert to a
 * PMIAssetInfo. Instances are obtained through the two static native factories, either from
 * separate arguments or from JSON text. CppProxy answers every query by calling native code with
 * its handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetInfo {
    public abstract String asJson();

    public abstract PMIAssetInfo convertToPMI();

    public abstract AssetId getAssetId();

    public abstract String getName();

    public abstract String getSku();

    /**
     * Four of the seven parameters are typed Object, so the compiler checks nothing about what is
     * passed in them.
     */
    public static native AssetInfo create(Object assetId, Object sku, Object toString, Object name, String text, String text2, String text3);

    /**
     * Parsing of the JSON text happens in native code, not in Java.
     */
    public static native AssetInfo createFromJson(String jsonValue);

    public static final class CppProxy extends AssetInfo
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
        public String asJson()
        {
            return native_asJson(this.nativeRef);
        }

        private native String native_asJson(long _nativeRef);

        /**
         * Produces PMIAssetInfo in native code, the same type that
         * AssetSetupUIServiceData.getAssetBeingSetup returns.
         */
        @Override
        public PMIAssetInfo convertToPMI()
        {
            return native_convertToPMI(this.nativeRef);
        }

        private native PMIAssetInfo native_convertToPMI(long _nativeRef);

        @Override
        public AssetId getAssetId()
        {
            return native_getAssetId(this.nativeRef);
        }

        private native AssetId native_getAssetId(long _nativeRef);

        @Override
        public String getName()
        {
            return native_getName(this.nativeRef);
        }

        private native String native_getName(long _nativeRef);

        @Override
        public String getSku()
        {
            return native_getSku(this.nativeRef);
        }

        private native String native_getSku(long _nativeRef);
    }
}
