/*
 * Agent with a single operation, requestData, which asks for data of a given DataType. CppProxy
 * sends the request through its native handle and gets nothing back. Any response must therefore
 * arrive by some other path than this call.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CommandTierAgent {
    public abstract void requestData(DataType dataType);

    public static final class CppProxy extends CommandTierAgent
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
        public void requestData(DataType dataType)
        {
            // Forwards the enum value unchanged; a null DataType is not checked here.
            native_requestData(this.nativeRef, dataType);
        }

        private native void native_requestData(long _nativeRef, DataType dataType);
    }
}
