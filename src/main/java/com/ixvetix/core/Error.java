/*
 * Represents an error as an integer code and a message, both read from native code through
 * CppProxy. The static native create builds an Error from an int, a message and a String-to-String
 * HashMap. This type exposes only code and message, so the map's entries cannot be read back
 * through this class.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Error {
    public abstract int code();

    public abstract String message();

    public static native Error create(int number, String message, HashMap<String, String> map);

    public static final class CppProxy extends Error
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws RuntimeException before it is stored. Otherwise the proxy is
            // registered with NativeObjectManager.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public int code()
        {
            return native_code(this.nativeRef);
        }

        private native int native_code(long _nativeRef);

        @Override
        public String message()
        {
            return native_message(this.nativeRef);
        }

        private native String native_message(long _nativeRef);
    }
}
