/*
 * Callback with two outcomes: onSuccess carries a String and onFailure an untyped Object. A
 * RemoteConfigHandler takes one through setRemoteConfigCallback. CppProxy forwards each outcome to
 * a native callback object through its stored handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RemoteConfigCallback {
    public abstract void onFailure(Object value);

    public abstract void onSuccess(String value);

    public static final class CppProxy extends RemoteConfigCallback
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before storing or registering it, so the proxy always refers
            // to a native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void onFailure(Object value)
        {
            // The failure value is an untyped Object and is forwarded without any check or
            // conversion.
            native_onFailure(this.nativeRef, value);
        }

        private native void native_onFailure(long _nativeRef, Object value);

        @Override
        public void onSuccess(String value)
        {
            native_onSuccess(this.nativeRef, value);
        }

        private native void native_onSuccess(long _nativeRef, String value);
    }
}
