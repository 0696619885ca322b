/*
 * Lets callers register for push notifications and switch delivery of a single
 * PushNotificationType on or off. CppProxy forwards both operations, together with its stored
 * handle, to native methods.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PushNotificationService {
    public abstract void registerForPushNotifications();

    /**
     * Changes one type per call, so enabling or disabling several types takes one call each. The
     * method returns nothing, so no outcome is reported through a return value.
     */
    public abstract void updatePushNotificationSetting(PushNotificationType type, boolean enabled);

    public static final class CppProxy extends PushNotificationService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Only nonzero handles are accepted.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void updatePushNotificationSetting(PushNotificationType type, boolean enabled)
        {
            native_updatePushNotificationSetting(this.nativeRef, type, enabled);
        }

        private native void native_updatePushNotificationSetting(long _nativeRef, PushNotificationType type, boolean enabled);

        @Override
        public void registerForPushNotifications()
        {
            native_registerForPushNotifications(this.nativeRef);
        }

        private native void native_registerForPushNotifications(long _nativeRef);
    }
}
