/*
 * Represents one notification preference as a PushNotificationType paired with an enabled flag.
 * CppProxy reads both values from its native object on every call.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PushNotificationSetting {
    /**
     * The enabled flag pairs with type(); together they match the type and enabled arguments that
     * PushNotificationService.updatePushNotificationSetting accepts.
     */
    public abstract boolean enabled();

    public abstract PushNotificationType type();

    public static final class CppProxy extends PushNotificationSetting
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero handles are refused before NativeObjectManager registration.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public boolean enabled()
        {
            return native_enabled(this.nativeRef);
        }

        private native boolean native_enabled(long _nativeRef);

        @Override
        public PushNotificationType type()
        {
            return native_type(this.nativeRef);
        }

        private native PushNotificationType native_type(long _nativeRef);
    }
}
