/*
 * Callback for the outcome of sending UDP packets. onReceive delivers a response string with a
 * network address, the error method delivers a failure for an address, and onUdpSessionFinished
 * reports that the session for an address has ended. CppProxy forwards each of the three to a
 * native method with its stored handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SendUdpPacketResultCallback {
    public abstract void onReceive(String response, NetworkAddress address);

    public abstract void onSendUpdPacketError(Error error, NetworkAddress address);

    public abstract void onUdpSessionFinished(NetworkAddress networkAddress);

    public static final class CppProxy extends SendUdpPacketResultCallback
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle throws before registration, so forwarded callbacks always reach a real
         * native object.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static; frees the native object from the handle alone.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void onReceive(String response, NetworkAddress address)
        {
            native_onReceive(this.nativeRef, response, address);
        }

        private native void native_onReceive(long _nativeRef, String response, NetworkAddress address);

        @Override
        public void onSendUpdPacketError(Error error, NetworkAddress address)
        {
            native_onSendUpdPacketError(this.nativeRef, error, address);
        }

        private native void native_onSendUpdPacketError(long _nativeRef, Error error, NetworkAddress address);

        @Override
        public void onUdpSessionFinished(NetworkAddress networkAddress)
        {
            native_onUdpSessionFinished(this.nativeRef, networkAddress);
        }

        private native void native_onUdpSessionFinished(long _nativeRef, NetworkAddress networkAddress);
    }
}
