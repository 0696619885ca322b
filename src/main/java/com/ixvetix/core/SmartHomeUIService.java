/*
 * Declares a service that supplies smart-home data to UI code, plus a CppProxy that implements
 * each method by forwarding it to a native object through the stored handle. Callers read a data
 * snapshot with getServiceData and subscribe with registerUISubscriber to be told of changes
 * through SmartHomeUIServiceDataCallback. They issue a SmartHomeUIServiceCommand with sendCommand,
 * and unregisterSubscriber removes a callback.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SmartHomeUIService {
    public abstract SmartHomeUIServiceData getServiceData();

    public abstract void registerUISubscriber(SmartHomeUIServiceDataCallback callback);

    public abstract void sendCommand(SmartHomeUIServiceCommand command, SmartHomeUIServiceData data);

    /**
     * The removal method is named unregisterSubscriber, not unregisterUISubscriber; pass it the
     * same callback object that was given to registerUISubscriber.
     */
    public abstract void unregisterSubscriber(SmartHomeUIServiceDataCallback callback);

    public static final class CppProxy extends SmartHomeUIService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle cannot address a native object, so construction fails with a
            // RuntimeException.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public SmartHomeUIServiceData getServiceData()
        {
            return native_getServiceData(this.nativeRef);
        }

        private native SmartHomeUIServiceData native_getServiceData(long _nativeRef);

        @Override
        public void registerUISubscriber(SmartHomeUIServiceDataCallback callback)
        {
            native_registerUISubscriber(this.nativeRef, callback);
        }

        private native void native_registerUISubscriber(long _nativeRef, SmartHomeUIServiceDataCallback callback);

        @Override
        public void sendCommand(SmartHomeUIServiceCommand command, SmartHomeUIServiceData data)
        {
            // The command and its accompanying data both go to native code as given, with no check
            // in Java.
            native_sendCommand(this.nativeRef, command, data);
        }

        private native void native_sendCommand(long _nativeRef, SmartHomeUIServiceCommand command, SmartHomeUIServiceData data);

        @Override
        public void unregisterSubscriber(SmartHomeUIServiceDataCallback callback)
        {
            native_unregisterSubscriber(this.nativeRef, callback);
        }

        private native void native_unregisterSubscriber(long _nativeRef, SmartHomeUIServiceDataCallback callback);
    }
}
