/*
 * Front end to a native notification-center service. getServiceData reads the current
 * NotificationCenterUIServiceData, and sendCommand passes a command together with a data object.
 * Subscribers are added and removed by passing Java callback objects. Each proxy method forwards
 * the stored handle and arguments to a matching native method and adds no logic of its own. Java
 * keeps no subscriber list, so ordering and duplicate handling happen natively.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NotificationCenterUIService {
    public abstract NotificationCenterUIServiceData getServiceData();

    public abstract void registerUISubscriber(NotificationCenterUIServiceDataCallback notificationCenterUIServiceDataCallback);

    public abstract void sendCommand(NotificationCenterServiceCommand notificationCenterServiceCommand, NotificationCenterUIServiceData notificationCenterUIServiceData);

    public abstract void unregisterSubscriber(NotificationCenterUIServiceDataCallback notificationCenterUIServiceDataCallback);

    public static final class CppProxy extends NotificationCenterUIService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle throws a RuntimeException, so every forwarding call passes a nonzero
         * reference, which is registered with NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public NotificationCenterUIServiceData getServiceData()
        {
            return native_getServiceData(this.nativeRef);
        }

        private native NotificationCenterUIServiceData native_getServiceData(long _nativeRef);

        @Override
        public void registerUISubscriber(NotificationCenterUIServiceDataCallback notificationCenterUIServiceDataCallback)
        {
            native_registerUISubscriber(this.nativeRef, notificationCenterUIServiceDataCallback);
        }

        private native void native_registerUISubscriber(long _nativeRef, NotificationCenterUIServiceDataCallback notificationCenterUIServiceDataCallback);

        @Override
        public void sendCommand(NotificationCenterServiceCommand notificationCenterServiceCommand, NotificationCenterUIServiceData notificationCenterUIServiceData)
        {
            native_sendCommand(this.nativeRef, notificationCenterServiceCommand, notificationCenterUIServiceData);
        }

        private native void native_sendCommand(long _nativeRef, NotificationCenterServiceCommand notificationCenterServiceCommand, NotificationCenterUIServiceData notificationCenterUIServiceData);

        @Override
        public void unregisterSubscriber(NotificationCenterUIServiceDataCallback notificationCenterUIServiceDataCallback)
        {
            native_unregisterSubscriber(this.nativeRef, notificationCenterUIServiceDataCallback);
        }

        private native void native_unregisterSubscriber(long _nativeRef, NotificationCenterUIServiceDataCallback notificationCenterUIServiceDataCallback);
    }
}
