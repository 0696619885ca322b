/*
 * Java handle onto a native asset service exposing disconnect and getAssetInfo. The CppProxy keeps
 * the native handle and forwards both calls with it. PMIApplicationService.getAsset returns
 * objects of this type.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PMIAssetService {
    public abstract void disconnect();

    public abstract PMIAssetInfo getAssetInfo();

    public static final class CppProxy extends PMIAssetService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is refused before registration with NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void disconnect()
        {
            native_disconnect(this.nativeRef);
        }

        private native void native_disconnect(long _nativeRef);

        /**
         * Each call goes to native code and returns a PMIAssetInfo handle produced there.
         */
        @Override
        public PMIAssetInfo getAssetInfo()
        {
            return native_getAssetInfo(this.nativeRef);
        }

        private native PMIAssetInfo native_getAssetInfo(long _nativeRef);
    }
}
