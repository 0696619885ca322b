/*
 * Exposes the top-left status section, with the asset name and power icon identifier, as an
 * AssetStatusComponent. CppProxy implements the two section getters and the inherited getId and
 * getType by passing its handle to private native methods. No values are cached, so every call
 * reaches native code.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Response for the top left status section
 */
public abstract class AirPurifierStatusComponentStatusSection extends AssetStatusComponent {
    /**
     * @return The asset name
     */
    public abstract String getAssetName();

    /**
     * @return The image identifier for the power icon
     */
    public abstract String getPowerImageId();

    public static final class CppProxy extends AirPurifierStatusComponentStatusSection
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws RuntimeException, and the proxy is then neither assigned nor
            // registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public String getAssetName()
        {
            return native_getAssetName(this.nativeRef);
        }
        private native String native_getAssetName(long _nativeRef);

        @Override
        public String getPowerImageId()
        {
            return native_getPowerImageId(this.nativeRef);
        }
        private native String native_getPowerImageId(long _nativeRef);

        /**
         * Inherited identity method, answered natively like the section getters.
         */
        @Override
        public String getId()
        {
            return native_getId(this.nativeRef);
        }
        private native String native_getId(long _nativeRef);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        /**
         * Static release call keyed by the handle.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
