/*
 * Gives Java access to a native network manager, and defaultManager, a static native call, returns
 * the instance. Its proxy forwards each call with the stored handle. Callers read an asset's
 * connection state through it and obtain the NetworkDiagnostics and NetworkStatistics objects.
 * setSessionHandlerForType passes a Java-implemented NetworkSessionHandler to native code, keyed
 * by NetworkSessionType. That handler carries sendRequest, startSession and stopSession.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NetworkManager {
    public abstract AssetConnectionState getAssetConnectionState(AssetId assetId);

    public abstract NetworkDiagnostics networkDiagnostics();

    public abstract NetworkStatistics networkStatistics();

    public abstract void setSessionHandlerForType(NetworkSessionType type, NetworkSessionHandler sessionHandler);

    /**
     * Static and native: the returned object comes from native code, not from any Java constructor
     * in this class.
     */
    public static native NetworkManager defaultManager();

    public static final class CppProxy extends NetworkManager
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Zero handles are refused, so the forwarding methods never pass 0 as the native
         * reference.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public AssetConnectionState getAssetConnectionState(AssetId assetId)
        {
            return native_getAssetConnectionState(this.nativeRef, assetId);
        }

        private native AssetConnectionState native_getAssetConnectionState(long _nativeRef, AssetId assetId);

        @Override
        public NetworkDiagnostics networkDiagnostics()
        {
            return native_networkDiagnostics(this.nativeRef);
        }

        private native NetworkDiagnostics native_networkDiagnostics(long _nativeRef);

        @Override
        public NetworkStatistics networkStatistics()
        {
            return native_networkStatistics(this.nativeRef);
        }

        private native NetworkStatistics native_networkStatistics(long _nativeRef);

        @Override
        public void setSessionHandlerForType(NetworkSessionType type, NetworkSessionHandler sessionHandler)
        {
            native_setSessionHandlerForType(this.nativeRef, type, sessionHandler);
        }

        private native void native_setSessionHandlerForType(long _nativeRef, NetworkSessionType type, NetworkSessionHandler sessionHandler);
    }
}
