/*
 * Declares a use case that fetches dock information asynchronously, and supplies CppProxy, which
 * holds a native handle and forwards fetchDockInfos to a native method along with that handle. The
 * proxy registers itself and its handle with NativeObjectManager when it is built.
 */
package com.ixvetix.core;

import com.ixvetix.djinni.Future;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DockInfoUseCase extends CoreUseCase {
    public static final String TYPE_NAME = "DockInfoUseCase";

    /** Fetches dock information */
    abstract public Future<ArrayList<DockInfo>> fetchDockInfos(String cmid, String defaultDockSku, String errorDockSku);

    public static final class CppProxy extends DockInfoUseCase
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before registration, so every proxy that exists carries a
            // nonzero native reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public Future<ArrayList<DockInfo>> fetchDockInfos(String cmid, String defaultDockSku, String errorDockSku)
        {
            // Returns the natively produced Future without waiting on it; the dock list is
            // delivered through that Future.
            return native_fetchDockInfos(this.nativeRef, cmid, defaultDockSku, errorDockSku);
        }
        private native Future<ArrayList<DockInfo>> native_fetchDockInfos(long _nativeRef, String cmid, String defaultDockSku, String errorDockSku);
    }
}
