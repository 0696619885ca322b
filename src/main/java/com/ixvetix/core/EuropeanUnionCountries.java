/*
 * Gives Java a list of strings built in native code through the static getList, alongside the
 * usual proxy that wraps a non-zero native pointer.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class EuropeanUnionCountries {
    /**
     * Static native call that needs no instance or handle; the ArrayList it returns comes straight
     * from native code.
     */
    public static native ArrayList<String> getList();

    public static final class CppProxy extends EuropeanUnionCountries
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Fails fast on a zero handle, then registers the proxy with djinni's NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
