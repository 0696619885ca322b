/*
 * Callback whose CppProxy routes Java calls to a native implementation. onFailure carries an
 * Error; onResponse carries an int, a String-to-String map and a byte array, each forwarded
 * together with the stored handle. Because both methods are abstract, a Java subclass can also
 * implement it directly.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class HttpsRequestCallback {
    public abstract void onFailure(Error error);

    public abstract void onResponse(int number, HashMap<String, String> map, byte[] bytes);

    public static final class CppProxy extends HttpsRequestCallback
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void onFailure(Error error)
        {
            native_onFailure(this.nativeRef, error);
        }

        private native void native_onFailure(long _nativeRef, Error error);

        /**
         * The map and byte array are handed to native code as passed, with no null or size checks
         * in Java.
         */
        @Override
        public void onResponse(int number, HashMap<String, String> map, byte[] bytes)
        {
            native_onResponse(this.nativeRef, number, map, bytes);
        }

        private native void native_onResponse(long _nativeRef, int number, HashMap<String, String> map, byte[] bytes);
    }
}
