/*
 * Read-only view of an event: an id, its raw data as a string, and lookups that return an int32 or
 * a string value. CppProxy forwards each read to native code with its stored handle and keeps
 * nothing else.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GenericEvent {
    /**
     * int32Value and stringValue pass both arguments straight to native code in the order given;
     * what the second argument means is decided there.
     */
    public abstract int int32Value(String text, int value);

    public abstract String id();

    public abstract String rawData();

    public abstract String stringValue(String text, String text2);

    public static final class CppProxy extends GenericEvent
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle, then registers with NativeObjectManager so nativeDestroy can
         * release the native event once this proxy is collected.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public int int32Value(String text, int value)
        {
            return native_int32Value(this.nativeRef, text, value);
        }

        private native int native_int32Value(long _nativeRef, String text, int value);

        @Override
        public String id()
        {
            return native_id(this.nativeRef);
        }

        private native String native_id(long _nativeRef);

        @Override
        public String rawData()
        {
            return native_rawData(this.nativeRef);
        }

        private native String native_rawData(long _nativeRef);

        @Override
        public String stringValue(String text, String text2)
        {
            return native_stringValue(this.nativeRef, text, text2);
        }

        private native String native_stringValue(long _nativeRef, String text, String text2);
    }
}
