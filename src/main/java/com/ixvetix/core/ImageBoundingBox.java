/*
 * Read-only rectangle in an image, given as a lower-left corner plus a width and height, all
 * doubles. CppProxy is the one concrete form shown. It holds a handle to a native object, and each
 * getter forwards that handle to a native method, so values are fetched on every call rather than
 * cached in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ImageBoundingBox {
    public abstract double getHeight();

    public abstract double getLowerLeftX();

    public abstract double getLowerLeftY();

    public abstract double getWidth();

    public static final class CppProxy extends ImageBoundingBox
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before registration, so NativeObjectManager never receives
            // a proxy with an empty handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public double getHeight()
        {
            return native_getHeight(this.nativeRef);
        }

        private native double native_getHeight(long _nativeRef);

        @Override
        public double getLowerLeftX()
        {
            return native_getLowerLeftX(this.nativeRef);
        }

        private native double native_getLowerLeftX(long _nativeRef);

        @Override
        public double getLowerLeftY()
        {
            return native_getLowerLeftY(this.nativeRef);
        }

        private native double native_getLowerLeftY(long _nativeRef);

        @Override
        public double getWidth()
        {
            return native_getWidth(this.nativeRef);
        }

        private native double native_getWidth(long _nativeRef);
    }
}
