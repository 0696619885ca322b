/*
 * Sends a string input to a delegate and returns its string reply; CppProxy forwards processInput
 * to native code with its stored handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RenderInputDelegate {
    public abstract String processInput(String value);

    public static final class CppProxy extends RenderInputDelegate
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
        public String processInput(String value)
        {
            // Input and reply are both plain strings, so any structure inside them is agreed with
            // the native side and not checked here.
            return native_processInput(this.nativeRef, value);
        }

        private native String native_processInput(long _nativeRef, String value);
    }
}
