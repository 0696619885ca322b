/*
 * Front end of the asset setup UI service: callers read the current AssetSetupUIServiceData,
 * register or unregister AssetSetupUIServiceDataCallback subscribers, and send
 * AssetSetupUIServiceCommand values. sendCommand takes a data object alongside each command, so
 * values set through that object's setters travel with the command. CppProxy forwards all four
 * operations to native code with its handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetSetupUIService {
    public abstract AssetSetupUIServiceData getServiceData();

    public abstract void registerUISubscriber(AssetSetupUIServiceDataCallback assetSetupUIServiceDataCallback);

    /**
     * Unlike the network UI service, whose second argument is Object, this one is typed
     * AssetSetupUIServiceData.
     */
    public abstract void sendCommand(AssetSetupUIServiceCommand assetSetupUIServiceCommand, AssetSetupUIServiceData assetSetupUIServiceData);

    public abstract void unregisterSubscriber(AssetSetupUIServiceDataCallback assetSetupUIServiceDataCallback);

    public static final class CppProxy extends AssetSetupUIService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before the proxy is registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public AssetSetupUIServiceData getServiceData()
        {
            return native_getServiceData(this.nativeRef);
        }

        private native AssetSetupUIServiceData native_getServiceData(long _nativeRef);

        @Override
        public void registerUISubscriber(AssetSetupUIServiceDataCallback assetSetupUIServiceDataCallback)
        {
            // Java keeps no subscriber list; registration lives on the native side with this
            // service's handle.
            native_registerUISubscriber(this.nativeRef, assetSetupUIServiceDataCallback);
        }

        private native void native_registerUISubscriber(long _nativeRef, AssetSetupUIServiceDataCallback assetSetupUIServiceDataCallback);

        @Override
        public void sendCommand(AssetSetupUIServiceCommand assetSetupUIServiceCommand, AssetSetupUIServiceData assetSetupUIServiceData)
        {
            native_sendCommand(this.nativeRef, assetSetupUIServiceCommand, assetSetupUIServiceData);
        }

        private native void native_sendCommand(long _nativeRef, AssetSetupUIServiceCommand assetSetupUIServiceCommand, AssetSetupUIServiceData assetSetupUIServiceData);

        @Override
        public void unregisterSubscriber(AssetSetupUIServiceDataCallback assetSetupUIServiceDataCallback)
        {
            // Removal is also left to native code, with no matching in Java.
            native_unregisterSubscriber(this.nativeRef, assetSetupUIServiceDataCallback);
        }

        private native void native_unregisterSubscriber(long _nativeRef, AssetSetupUIServiceDataCallback assetSetupUIServiceDataCallback);
    }
}
