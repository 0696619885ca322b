/*
 * Reports the outcome of a firmware download as one of two calls: onFirmwareDataFailure, with no
 * details, or onFirmwareDataReceived, with the raw bytes.
 * WebServicesHandler.requestFirmwareDataFromUrl takes one of these. CppProxy forwards either call,
 * with its handle, to a native receiver.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WebServiceFirmwareDataCallback {
    public abstract void onFirmwareDataFailure();

    public abstract void onFirmwareDataReceived(byte[] bytes);

    public static final class CppProxy extends WebServiceFirmwareDataCallback
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero handles are refused before registration with NativeObjectManager.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void onFirmwareDataFailure()
        {
            native_onFirmwareDataFailure(this.nativeRef);
        }

        private native void native_onFirmwareDataFailure(long _nativeRef);

        @Override
        public void onFirmwareDataReceived(byte[] bytes)
        {
            // The byte array reference is passed to native code as is; this layer does no size or
            // null check.
            native_onFirmwareDataReceived(this.nativeRef, bytes);
        }

        private native void native_onFirmwareDataReceived(long _nativeRef, byte[] bytes);
    }
}
