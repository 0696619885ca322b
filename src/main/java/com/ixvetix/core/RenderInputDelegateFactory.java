/*
 * Factory for RenderInputDelegate objects with a matching destroy call; a RenderHandlerFactory
 * receives one when it creates a RenderHandler. CppProxy forwards both calls to native code with
 * its stored handle, passing the string arguments unchanged.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RenderInputDelegateFactory {
    public abstract RenderInputDelegate createInputDelegate(String text, String text2, String text3);

    /**
     * destroyInputDelegate takes two strings, not a RenderInputDelegate, so only what those
     * strings mean to the implementation links a destroy call to an earlier create.
     */
    public abstract void destroyInputDelegate(String text, String text2);

    public static final class CppProxy extends RenderInputDelegateFactory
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
        public RenderInputDelegate createInputDelegate(String text, String text2, String text3)
        {
            // The native result is returned directly with no null check, so whatever the native
            // side returns reaches the caller.
            return native_createInputDelegate(this.nativeRef, text, text2, text3);
        }

        private native RenderInputDelegate native_createInputDelegate(long _nativeRef, String text, String text2, String text3);

        @Override
        public void destroyInputDelegate(String text, String text2)
        {
            // The two strings are forwarded in order; nothing on the Java side records which
            // delegates were created or destroyed.
            native_destroyInputDelegate(this.nativeRef, text, text2);
        }

        private native void native_destroyInputDelegate(long _nativeRef, String text, String text2);
    }
}
