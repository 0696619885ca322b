/*
 * Java face of a native coordinator with start and finish operations. CppProxy forwards each call,
 * with its stored handle, to a private native method, keeps no Java-side state and checks no call
 * order itself.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CoreCoordinator {
    public abstract void finish();

    public abstract void start();

    public static final class CppProxy extends CoreCoordinator
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle, so no proxy wraps 0.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void finish()
        {
            native_finish(this.nativeRef);
        }

        private native void native_finish(long _nativeRef);

        @Override
        public void start()
        {
            native_start(this.nativeRef);
        }

        private native void native_start(long _nativeRef);
    }
}
