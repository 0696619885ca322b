/*
 * Reports an asset's connection status as a set of read-only getters: a numeric association status
 * code, two ConnectedState values for the robot's IoT links, and four states typed only as Object.
 * CppProxy is the Java face of a native object. It answers each getter by passing its handle to a
 * matching private native method, so every read crosses into native code and nothing is cached in
 * Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetConnectionStateData {
    /**
     * Typed as Object, as are the API gateway, IoT and remote HTTPS states, so callers test the
     * runtime type before casting.
     */
    public abstract Object getAppToRobotLocalState();

    /**
     * Boxed Integer, so unboxing into an int throws NullPointerException if null is returned.
     */
    public abstract Integer getAssociationStatusCode();

    public abstract Object getAwsApiGatewayState();

    public abstract Object getAwsIotState();

    public abstract Object getRemoteHttpsState();

    public abstract ConnectedState getRobotConnectedToIotLocalState();

    public abstract ConnectedState getRobotConnectedToIotState();

    public static final class CppProxy extends AssetConnectionStateData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so Java callers cannot build proxies; a zero handle is rejected before
         * registration.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Hands the proxy and its handle to NativeObjectManager, which ties release of the
            // native object to this proxy.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and taking only the handle, so it can run without a live proxy.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public Object getAppToRobotLocalState()
        {
            return native_getAppToRobotLocalState(this.nativeRef);
        }

        private native Object native_getAppToRobotLocalState(long _nativeRef);

        @Override
        public Integer getAssociationStatusCode()
        {
            return native_getAssociationStatusCode(this.nativeRef);
        }

        private native Integer native_getAssociationStatusCode(long _nativeRef);

        @Override
        public Object getAwsApiGatewayState()
        {
            return native_getAwsApiGatewayState(this.nativeRef);
        }

        private native Object native_getAwsApiGatewayState(long _nativeRef);

        @Override
        public Object getAwsIotState()
        {
            return native_getAwsIotState(this.nativeRef);
        }

        private native Object native_getAwsIotState(long _nativeRef);

        @Override
        public Object getRemoteHttpsState()
        {
            return native_getRemoteHttpsState(this.nativeRef);
        }

        private native Object native_getRemoteHttpsState(long _nativeRef);

        @Override
        public ConnectedState getRobotConnectedToIotLocalState()
        {
            return native_getRobotConnectedToIotLocalState(this.nativeRef);
        }

        private native ConnectedState native_getRobotConnectedToIotLocalState(long _nativeRef);

        @Override
        public ConnectedState getRobotConnectedToIotState()
        {
            return native_getRobotConnectedToIotState(this.nativeRef);
        }

        private native ConnectedState native_getRobotConnectedToIotState(long _nativeRef);
    }
}
