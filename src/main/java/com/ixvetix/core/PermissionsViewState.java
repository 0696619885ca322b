package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PermissionsViewState {
    public abstract String getConfiguration();

    public static native Object toInfoViewData();

    public static final class CppProxy extends PermissionsViewState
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
        public String getConfiguration()
        {
            return native_getConfiguration(this.nativeRef);
        }

        private native String native_getConfiguration(long _nativeRef);
    }
}
