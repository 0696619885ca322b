package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** Defines what specific Matter errors can occur */
public abstract class MatterError {

    /** The use case is not supported by the current hardware */
    public static final int NOT_SUPPORTED = 0x00;

    /** No local connection is established */
    public static final int NO_LOCAL_CONNECTION = 0x01;

    /** The feature is not available */
    public static final int NOT_AVAILABLE = 0x02;

    /** The user did not authorize the use of this feature */
    public static final int NOT_AUTHORIZED = 0x03;

    /** The accessory setup failed */
    public static final int ACCESSORY_SETUP_FAILURE = 0x04;

    /** The operating system version in the device is not supported */
    public static final int UNSUPPORTED_O_S_VERSION = 0x05;

    /**
     * Codes run from 0x00 to 0x05, and 0 is NOT_SUPPORTED, so a zero code is a real error and does
     * not mean "no error". The proxy itself holds only a native handle.
     */
    public static final class CppProxy extends MatterError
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
    }
}
