package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NavigationHandler {
    public abstract void presentInline();

    public abstract void presentModal();

    public static final class CppProxy extends NavigationHandler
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
        public void presentInline()
        {
            native_presentInline(this.nativeRef);
        }

        private native void native_presentInline(long _nativeRef);

        @Override
        public void presentModal()
        {
            native_presentModal(this.nativeRef);
        }

        private native void native_presentModal(long _nativeRef);
    }
}
