/*
 * Static native unit conversion; the proxy class holds only a handle and adds no methods.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UnitConverter {
    /**
     * The input is an int, so fractional areas cannot be passed, while the result is a double
     * computed in native code.
     */
    public static native double squareFeetToSquareMeters(int squareFeetCovered);

    public static final class CppProxy extends UnitConverter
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
