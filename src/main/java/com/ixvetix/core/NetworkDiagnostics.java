/*
 * Exposes three argument-less, void network checks whose work runs in native code through the
 * nested proxy. Nothing is returned, so any outcome has to reach callers by another channel.
 * NetworkManager.networkDiagnostics hands out instances of this type.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NetworkDiagnostics {
    public abstract void checkDiscovery();

    public abstract void checkInternetConnectivity();

    public abstract void checkMqttPort();

    public static final class CppProxy extends NetworkDiagnostics
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle, so every forwarding call below receives a nonzero native
         * reference. Registering with NativeObjectManager ties that handle to this proxy object.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static, so it takes the raw handle and needs no live proxy.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void checkDiscovery()
        {
            native_checkDiscovery(this.nativeRef);
        }

        private native void native_checkDiscovery(long _nativeRef);

        @Override
        public void checkInternetConnectivity()
        {
            native_checkInternetConnectivity(this.nativeRef);
        }

        private native void native_checkInternetConnectivity(long _nativeRef);

        @Override
        public void checkMqttPort()
        {
            native_checkMqttPort(this.nativeRef);
        }

        private native void native_checkMqttPort(long _nativeRef);
    }
}
