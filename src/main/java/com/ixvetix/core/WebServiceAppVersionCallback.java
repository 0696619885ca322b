/*
 * Receives the answer to a latest-app-version request as a text value and an int in a single call.
 * WebServicesHandler.requestLatestAppVersion is handed one of these. CppProxy wraps a native
 * receiver, so calling it on the Java side delivers both values into native code using the stored
 * handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WebServiceAppVersionCallback {
    public abstract void onLatestAppVersionReceived(String text, int number);

    public static final class CppProxy extends WebServiceAppVersionCallback
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle aborts construction, so every proxy forwards with a real native
            // object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void onLatestAppVersionReceived(String text, int number)
        {
            // Both values go to native code unchanged.
            native_onLatestAppVersionReceived(this.nativeRef, text, number);
        }

        private native void native_onLatestAppVersionReceived(long _nativeRef, String text, int number);
    }
}
