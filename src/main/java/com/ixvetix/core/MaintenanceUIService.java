/*
 * Service for maintenance data: callers read the current MaintenanceUIServiceData, send a
 * MaintenanceUIServiceCommand value together with a data object, and register or unregister a
 * MaintenanceUIServiceDataCallback to hear about changes. CppProxy carries out every method by
 * forwarding to the native object behind its handle, so the service's state lives outside Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MaintenanceUIService {
    public abstract MaintenanceUIServiceData getServiceData();

    /**
     * Subscribers implement MaintenanceUIServiceDataCallback, whose one method takes a
     * MaintenanceUIServiceData.
     */
    public abstract void registerUISubscriber(MaintenanceUIServiceDataCallback maintenanceUIServiceDataCallback);

    /**
     * Sends the command paired with a data object; Java checks neither for null.
     */
    public abstract void sendCommand(MaintenanceUIServiceCommand maintenanceUIServiceCommand, MaintenanceUIServiceData maintenanceUIServiceData);

    public abstract void unregisterSubscriber(MaintenanceUIServiceDataCallback maintenanceUIServiceDataCallback);

    public static final class CppProxy extends MaintenanceUIService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Fails fast on a zero handle, before registering with NativeObjectManager.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public MaintenanceUIServiceData getServiceData()
        {
            // Each call asks native for the data again, and the proxy holds no copy.
            return native_getServiceData(this.nativeRef);
        }

        private native MaintenanceUIServiceData native_getServiceData(long _nativeRef);

        @Override
        public void registerUISubscriber(MaintenanceUIServiceDataCallback maintenanceUIServiceDataCallback)
        {
            native_registerUISubscriber(this.nativeRef, maintenanceUIServiceDataCallback);
        }

        private native void native_registerUISubscriber(long _nativeRef, MaintenanceUIServiceDataCallback maintenanceUIServiceDataCallback);

        @Override
        public void sendCommand(MaintenanceUIServiceCommand maintenanceUIServiceCommand, MaintenanceUIServiceData maintenanceUIServiceData)
        {
            native_sendCommand(this.nativeRef, maintenanceUIServiceCommand, maintenanceUIServiceData);
        }

        private native void native_sendCommand(long _nativeRef, MaintenanceUIServiceCommand maintenanceUIServiceCommand, MaintenanceUIServiceData maintenanceUIServiceData);

        @Override
        public void unregisterSubscriber(MaintenanceUIServiceDataCallback maintenanceUIServiceDataCallback)
        {
            // Removal goes through native with the callback object given; Java keeps no subscriber
            // list of its own.
            native_unregisterSubscriber(this.nativeRef, maintenanceUIServiceDataCallback);
        }

        private native void native_unregisterSubscriber(long _nativeRef, MaintenanceUIServiceDataCallback maintenanceUIServiceDataCallback);
    }
}
