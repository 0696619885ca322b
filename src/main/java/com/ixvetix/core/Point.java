/*
 * Wraps a native point behind three queries, each forwarded by CppProxy with its handle to a
 * native method. All results are typed Object, so callers cast what they get back; distanceTo
 * passes its argument to native code without any check in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Point {
    public abstract Object asVector3();

    public abstract Object distanceTo(Object value);

    public abstract Object isSet();

    public static final class CppProxy extends Point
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
        public Object asVector3()
        {
            return native_asVector3(this.nativeRef);
        }

        private native Object native_asVector3(long _nativeRef);

        @Override
        public Object distanceTo(Object value)
        {
            // The argument is declared Object, so the compiler accepts any type here and nothing
            // in Java checks that it is another point.
            return native_distanceTo(this.nativeRef, value);
        }

        private native Object native_distanceTo(long _nativeRef, Object value);

        @Override
        public Object isSet()
        {
            return native_isSet(this.nativeRef);
        }

        private native Object native_isSet(long _nativeRef);
    }
}
