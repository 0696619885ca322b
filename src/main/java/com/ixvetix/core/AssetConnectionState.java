/*
 * Describes an asset's connection status: local and remote NetworkState values, three boolean
 * checks, an error code string and the underlying AssetConnectionStateData. The static native
 * createWithDefaultData builds one from an asset id alone, and CppProxy answers every query by
 * passing its nativeRef to a private native method, so results track the native object at call
 * time.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetConnectionState {
    public abstract String getConnectionStatusErrorCodeString();

    public abstract AssetConnectionStateData getData();

    public abstract NetworkState getLocalNetworkState();

    public abstract NetworkState getRemoteNetworkState();

    public abstract boolean isAssetMissingDetected();

    public abstract boolean isConnectedLocallyOrRemotely();

    public abstract boolean isDisconnectedState();

    /**
     * Static, so it is called without an existing state; the asset id is its only input.
     */
    public static native AssetConnectionState createWithDefaultData(String assetId);

    public static final class CppProxy extends AssetConnectionState
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Throws for a zero handle before NativeObjectManager.register runs, so only proxies
         * backed by a native object are registered for release through nativeDestroy.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getConnectionStatusErrorCodeString()
        {
            return native_getConnectionStatusErrorCodeString(this.nativeRef);
        }

        private native String native_getConnectionStatusErrorCodeString(long _nativeRef);

        @Override
        public AssetConnectionStateData getData()
        {
            return native_getData(this.nativeRef);
        }

        private native AssetConnectionStateData native_getData(long _nativeRef);

        @Override
        public NetworkState getLocalNetworkState()
        {
            return native_getLocalNetworkState(this.nativeRef);
        }

        private native NetworkState native_getLocalNetworkState(long _nativeRef);

        @Override
        public NetworkState getRemoteNetworkState()
        {
            return native_getRemoteNetworkState(this.nativeRef);
        }

        private native NetworkState native_getRemoteNetworkState(long _nativeRef);

        @Override
        public boolean isAssetMissingDetected()
        {
            return native_isAssetMissingDetected(this.nativeRef);
        }

        private native boolean native_isAssetMissingDetected(long _nativeRef);

        @Override
        public boolean isConnectedLocallyOrRemotely()
        {
            // Each boolean comes from its own native call; the Java side does not derive
            // isDisconnectedState or isConnectedLocallyOrRemotely from the two NetworkState
            // values.
            return native_isConnectedLocallyOrRemotely(this.nativeRef);
        }

        private native boolean native_isConnectedLocallyOrRemotely(long _nativeRef);

        @Override
        public boolean isDisconnectedState()
        {
            return native_isDisconnectedState(this.nativeRef);
        }

        private native boolean native_isDisconnectedState(long _nativeRef);
    }
}
