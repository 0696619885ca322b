/*
 * Read-only native formatting options: a style and an optional cap on fraction digits, each
 * fetched through the proxy's stored handle on every call. NumberFormatHandler's WithFormatter
 * methods receive one of these.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NumberFormatter {
    /**
     * Boxed Integer: a null result is representable, and unboxing null to int throws
     * NullPointerException.
     */
    public abstract Integer getMaximumFractionalDigits();

    public abstract NumberStyle getStyle();

    public static final class CppProxy extends NumberFormatter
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
        public Integer getMaximumFractionalDigits()
        {
            return native_getMaximumFractionalDigits(this.nativeRef);
        }

        private native Integer native_getMaximumFractionalDigits(long _nativeRef);

        @Override
        public NumberStyle getStyle()
        {
            return native_getStyle(this.nativeRef);
        }

        private native NumberStyle native_getStyle(long _nativeRef);
    }
}
