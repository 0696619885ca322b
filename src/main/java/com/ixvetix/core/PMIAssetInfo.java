/*
 * Java handle onto a native asset description with an id, a name, a SKU, a virtual flag, a
 * SoftwareVersion and a JSON form. Instances are built natively, either from seven strings through
 * create or from JSON text through createFromJson. Each getter on the CppProxy reads its value
 * through the stored native handle on every call, and nothing is cached in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PMIAssetInfo {
    public abstract String asJson();

    public abstract String getAssetId();

    public abstract boolean getIsVirtual();

    public abstract String getName();

    public abstract String getSku();

    public abstract SoftwareVersion getSoftwareVersion();

    /**
     * Seven positional strings whose meaning is set by the native side. Swapping two of them still
     * compiles, so argument order must match the native signature.
     */
    public static native PMIAssetInfo create(String text, String text2, String text3, String text4, String text5, String text6, String text7);

    /**
     * Builds an instance on the native side from one JSON string rather than from separate
     * strings.
     */
    public static native PMIAssetInfo createFromJson(String assetInfoJson);

    public static final class CppProxy extends PMIAssetInfo
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle, then registers with NativeObjectManager so the native object is
         * released once this proxy is collected.
         */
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

        @Override
        public String getAssetId()
        {
            return native_getAssetId(this.nativeRef);
        }

        private native String native_getAssetId(long _nativeRef);

        @Override
        public boolean getIsVirtual()
        {
            return native_getIsVirtual(this.nativeRef);
        }

        private native boolean native_getIsVirtual(long _nativeRef);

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

        @Override
        public SoftwareVersion getSoftwareVersion()
        {
            return native_getSoftwareVersion(this.nativeRef);
        }

        private native SoftwareVersion native_getSoftwareVersion(long _nativeRef);
    }
}
