/*
 * Modal data holding a GenericFormSection of preferences and a refresh flag. CppProxy reads both
 * from native code through its stored handle on each call, so neither value is cached in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CleanEverywherePreferencesModalData {
    public abstract GenericFormSection getPreferences();

    public abstract boolean getRefreshModal();

    public static final class CppProxy extends CleanEverywherePreferencesModalData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before any field is set, so every constructed proxy carries a
            // nonzero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public GenericFormSection getPreferences()
        {
            // Each call fetches the section anew from native code; nothing is kept between calls.
            return native_getPreferences(this.nativeRef);
        }

        private native GenericFormSection native_getPreferences(long _nativeRef);

        @Override
        public boolean getRefreshModal()
        {
            // Primitive boolean result read straight from native code, so it can never be null.
            return native_getRefreshModal(this.nativeRef);
        }

        private native boolean native_getRefreshModal(long _nativeRef);
    }
}
