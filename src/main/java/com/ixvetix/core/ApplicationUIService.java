/*
 * Exposes the app-level UI service as an abstract API whose only concrete class here, CppProxy,
 * forwards each call to a native object through JNI. Callers read the current
 * ApplicationUIServiceData, send a command paired with a data object, and register
 * ApplicationUIServiceDataCallback subscribers, which are removed with unregisterSubscriber by
 * passing the same callback. Each proxy method passes its stored nativeRef as the first argument
 * of a private native method.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ApplicationUIService {
    public abstract ApplicationUIServiceData getServiceData();

    public abstract ServiceDiscoveryData getServiceDiscoveryData(String value);

    public abstract void registerUISubscriber(ApplicationUIServiceDataCallback applicationUIServiceDataCallback);

    public abstract void sendCommand(ApplicationUIServiceCommand applicationUIServiceCommand, ApplicationUIServiceData applicationUIServiceData);

    public abstract void unregisterSubscriber(ApplicationUIServiceDataCallback applicationUIServiceDataCallback);

    public static final class CppProxy extends ApplicationUIService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private and nothing in this class calls it, so proxies are made from
         * native code through JNI. A zero handle is rejected with a RuntimeException before
         * registration, so no proxy holds a null native reference. Registering with
         * NativeObjectManager ties the release of the native object through nativeDestroy to this
         * proxy being collected.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and keyed only by the handle, so a native object can be freed without a live
         * proxy.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public ApplicationUIServiceData getServiceData()
        {
            return native_getServiceData(this.nativeRef);
        }

        private native ApplicationUIServiceData native_getServiceData(long _nativeRef);

        @Override
        public ServiceDiscoveryData getServiceDiscoveryData(String value)
        {
            return native_getServiceDiscoveryData(this.nativeRef, value);
        }

        private native ServiceDiscoveryData native_getServiceDiscoveryData(long _nativeRef, String value);

        @Override
        public void registerUISubscriber(ApplicationUIServiceDataCallback applicationUIServiceDataCallback)
        {
            native_registerUISubscriber(this.nativeRef, applicationUIServiceDataCallback);
        }

        private native void native_registerUISubscriber(long _nativeRef, ApplicationUIServiceDataCallback applicationUIServiceDataCallback);

        @Override
        public void sendCommand(ApplicationUIServiceCommand applicationUIServiceCommand, ApplicationUIServiceData applicationUIServiceData)
        {
            native_sendCommand(this.nativeRef, applicationUIServiceCommand, applicationUIServiceData);
        }

        private native void native_sendCommand(long _nativeRef, ApplicationUIServiceCommand applicationUIServiceCommand, ApplicationUIServiceData applicationUIServiceData);

        @Override
        public void unregisterSubscriber(ApplicationUIServiceDataCallback applicationUIServiceDataCallback)
        {
            native_unregisterSubscriber(this.nativeRef, applicationUIServiceDataCallback);
        }

        private native void native_unregisterSubscriber(long _nativeRef, ApplicationUIServiceDataCallback applicationUIServiceDataCallback);
    }
}
