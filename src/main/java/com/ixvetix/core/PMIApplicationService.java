/*
 * Java handle onto a native application service. The service hands out asset services by a string
 * key, lists asset strings, loads a protocol config and takes a build type. getInstance is the
 * static entry point. Each CppProxy method passes the stored native handle and its arguments
 * straight to a JNI method and returns whatever comes back.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PMIApplicationService {
    public abstract PMIAssetService getAsset(String value);

    public abstract ArrayList<String> getAssets();

    public abstract Object loadProtocolConfig(Object value);

    public abstract void setBuildType(BuildType buildType);

    public static native PMIApplicationService getInstance();

    public static final class CppProxy extends PMIApplicationService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle throws before NativeObjectManager registration, so a proxy never tracks a
         * missing native object.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public PMIAssetService getAsset(String value)
        {
            return native_getAsset(this.nativeRef, value);
        }

        private native PMIAssetService native_getAsset(long _nativeRef, String value);

        @Override
        public ArrayList<String> getAssets()
        {
            return native_getAssets(this.nativeRef);
        }

        private native ArrayList<String> native_getAssets(long _nativeRef);

        /**
         * Takes and returns Object, so the Java compiler checks neither type. Which values fit is
         * decided by the native implementation.
         */
        @Override
        public Object loadProtocolConfig(Object value)
        {
            return native_loadProtocolConfig(this.nativeRef, value);
        }

        private native Object native_loadProtocolConfig(long _nativeRef, Object value);

        @Override
        public void setBuildType(BuildType buildType)
        {
            native_setBuildType(this.nativeRef, buildType);
        }

        private native void native_setBuildType(long _nativeRef, BuildType buildType);
    }
}
