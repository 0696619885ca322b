package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetId {
    public abstract Object getId();

    public static native void assetIdForString(String assetIdString);

    public static final class CppProxy extends AssetId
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
        public Object getId()
        {
            return native_getId(this.nativeRef);
        }

        private native Object native_getId(long _nativeRef);
    }
}
