/*
 * Exposes an x/y pair of doubles whose values live on the native side: CppProxy keeps a nonzero
 * handle and reads each coordinate through its own native call.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Coordinate {
    public abstract double getX();

    public abstract double getY();

    public static final class CppProxy extends Coordinate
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

        /**
         * Each getter makes a separate native call, so x and y are read one after the other rather
         * than as a single pair.
         */
        @Override
        public double getX()
        {
            return native_getX(this.nativeRef);
        }

        private native double native_getX(long _nativeRef);

        @Override
        public double getY()
        {
            return native_getY(this.nativeRef);
        }

        private native double native_getY(long _nativeRef);
    }
}
