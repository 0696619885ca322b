package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NetworkManager {
    public abstract Object networkDiagnostics();

    public abstract Object networkStatistics();

    public static native NetworkManager defaultManager();

    public static final class CppProxy extends NetworkManager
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
        public Object networkDiagnostics()
        {
            return native_networkDiagnostics(this.nativeRef);
        }

        private native Object native_networkDiagnostics(long _nativeRef);

        @Override
        public Object networkStatistics()
        {
            return native_networkStatistics(this.nativeRef);
        }

        private native Object native_networkStatistics(long _nativeRef);
    }
}
