/*
 * Wraps a native response record, and create, a static native call, builds it from an asset id, a
 * string-to-string map, a request key and an int. The proxy only holds the handle, and no Java
 * method reads fields back, so instances are only passed along, for example to
 * NetworkJsonCallback.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NetworkResponse {
    public static native NetworkResponse create(AssetId assetId, HashMap<String, String> map, String requestKey, int number);

    public static final class CppProxy extends NetworkResponse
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
    }
}
