/*
 * Carries the result of one request back to native code, and NetworkSessionHandler.sendRequest
 * receives one of these. onSuccess forwards the NetworkResponse with the response text, and
 * onFailure forwards it with the Error value. Both go to the native object through the stored
 * handle, and the Java side keeps nothing.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NetworkJsonCallback {
    public abstract void onFailure(NetworkResponse networkResponse, Error error);

    public abstract void onSuccess(NetworkResponse networkResponse, String text);

    public static final class CppProxy extends NetworkJsonCallback
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is refused with a RuntimeException, so the two forwarding methods never
         * pass 0. The handle is also registered with NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void onFailure(NetworkResponse networkResponse, Error error)
        {
            native_onFailure(this.nativeRef, networkResponse, error);
        }

        private native void native_onFailure(long _nativeRef, NetworkResponse networkResponse, Error error);

        @Override
        public void onSuccess(NetworkResponse networkResponse, String text)
        {
            native_onSuccess(this.nativeRef, networkResponse, text);
        }

        private native void native_onSuccess(long _nativeRef, NetworkResponse networkResponse, String text);
    }
}
