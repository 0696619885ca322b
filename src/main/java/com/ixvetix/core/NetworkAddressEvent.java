/*
 * Carries a NetworkAddress produced by native code; the proxy fetches it through its handle on
 * each networkAddress call.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NetworkAddressEvent {
    public abstract NetworkAddress networkAddress();

    public static final class CppProxy extends NetworkAddressEvent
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
        public NetworkAddress networkAddress()
        {
            // Every call crosses into native code. NetworkAddress does not override equals, so
            // compare two results by host and port rather than by reference.
            return native_networkAddress(this.nativeRef);
        }

        private native NetworkAddress native_networkAddress(long _nativeRef);
    }
}
