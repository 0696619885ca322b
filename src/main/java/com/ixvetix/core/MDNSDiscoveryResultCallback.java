/*
 * Callback that delivers a list of strings when discovery finishes; CppProxy lets a native
 * implementation stand behind the same Java type.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MDNSDiscoveryResultCallback {
    public abstract void mdnsDiscoveryFinished(ArrayList<String> items);

    /**
     * Forwards the call to the native object named by nativeRef.
     */
    public static final class CppProxy extends MDNSDiscoveryResultCallback
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero handles fail fast, before registration with NativeObjectManager.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void mdnsDiscoveryFinished(ArrayList<String> items)
        {
            // The list reference goes to native as given, and an empty list is passed through as
            // well.
            native_mdnsDiscoveryFinished(this.nativeRef, items);
        }

        private native void native_mdnsDiscoveryFinished(long _nativeRef, ArrayList<String> items);
    }
}
