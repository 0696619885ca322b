/*
 * Front end of the asset-network UI service: callers read the current AssetNetworkUIServiceData,
 * register or unregister AssetNetworkUIServiceDataCallback subscribers, and send
 * AssetNetworkUIServiceCommand values. CppProxy forwards all four operations to native code with
 * its handle. It keeps no state of its own besides that handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetNetworkUIService {
    public abstract AssetNetworkUIServiceData getServiceData();

    public abstract void registerUISubscriber(AssetNetworkUIServiceDataCallback assetNetworkUIServiceDataCallback);

    /**
     * The second argument is typed Object, so the compiler does not tie its type to the command
     * chosen.
     */
    public abstract void sendCommand(AssetNetworkUIServiceCommand assetNetworkUIServiceCommand, Object text);

    public abstract void unregisterSubscriber(AssetNetworkUIServiceDataCallback assetNetworkUIServiceDataCallback);

    public static final class CppProxy extends AssetNetworkUIService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before registering the proxy.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public AssetNetworkUIServiceData getServiceData()
        {
            return native_getServiceData(this.nativeRef);
        }

        private native AssetNetworkUIServiceData native_getServiceData(long _nativeRef);

        @Override
        public void registerUISubscriber(AssetNetworkUIServiceDataCallback assetNetworkUIServiceDataCallback)
        {
            // Java keeps no list of subscribers; the callback object is handed to native code with
            // this service's handle.
            native_registerUISubscriber(this.nativeRef, assetNetworkUIServiceDataCallback);
        }

        private native void native_registerUISubscriber(long _nativeRef, AssetNetworkUIServiceDataCallback assetNetworkUIServiceDataCallback);

        @Override
        public void sendCommand(AssetNetworkUIServiceCommand assetNetworkUIServiceCommand, Object text)
        {
            native_sendCommand(this.nativeRef, assetNetworkUIServiceCommand, text);
        }

        private native void native_sendCommand(long _nativeRef, AssetNetworkUIServiceCommand assetNetworkUIServiceCommand, Object text);

        @Override
        public void unregisterSubscriber(AssetNetworkUIServiceDataCallback assetNetworkUIServiceDataCallback)
        {
            // Removal is likewise left to native code; Java does no matching of its own.
            native_unregisterSubscriber(this.nativeRef, assetNetworkUIServiceDataCallback);
        }

        private native void native_unregisterSubscriber(long _nativeRef, AssetNetworkUIServiceDataCallback assetNetworkUIServiceDataCallback);
    }
}
