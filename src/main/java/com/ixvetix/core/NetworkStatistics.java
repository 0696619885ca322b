/*
 * Forwards void commands to a native statistics object obtained from
 * NetworkManager.networkStatistics. Two commands take no arguments, and one passes in a
 * persistence handler and a device-info handler. Nothing is returned, so effects show only on the
 * native side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NetworkStatistics {
    public abstract void countFailures();

    public abstract void ignoreFailures();

    public abstract void setHandlers(PersistenceHandler persistenceHandler, DeviceInfoHandler deviceInfoHandler);

    public static final class CppProxy extends NetworkStatistics
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle throws a RuntimeException here, so every forwarding call below passes a
         * nonzero reference registered with NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void countFailures()
        {
            native_countFailures(this.nativeRef);
        }

        private native void native_countFailures(long _nativeRef);

        @Override
        public void ignoreFailures()
        {
            native_ignoreFailures(this.nativeRef);
        }

        private native void native_ignoreFailures(long _nativeRef);

        @Override
        public void setHandlers(PersistenceHandler persistenceHandler, DeviceInfoHandler deviceInfoHandler)
        {
            native_setHandlers(this.nativeRef, persistenceHandler, deviceInfoHandler);
        }

        private native void native_setHandlers(long _nativeRef, PersistenceHandler persistenceHandler, DeviceInfoHandler deviceInfoHandler);
    }
}
