/*
 * Exposes a received push notification as three read-only facts: whether it is asset specific, its
 * raw payload string and its PushNotificationType. CppProxy answers each one by calling a native
 * method with its stored handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PushNotification {
    public abstract boolean assetSpecific();

    public abstract String payload();

    public abstract PushNotificationType type();

    public static final class CppProxy extends PushNotification
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Construction fails on a zero handle; an accepted handle is registered so that
            // NativeObjectManager can call nativeDestroy once the proxy is collected.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public boolean assetSpecific()
        {
            return native_assetSpecific(this.nativeRef);
        }

        private native boolean native_assetSpecific(long _nativeRef);

        @Override
        public String payload()
        {
            // No value is cached on the Java side, so every call to these accessors crosses into
            // native code again.
            return native_payload(this.nativeRef);
        }

        private native String native_payload(long _nativeRef);

        @Override
        public PushNotificationType type()
        {
            return native_type(this.nativeRef);
        }

        private native PushNotificationType native_type(long _nativeRef);
    }
}
