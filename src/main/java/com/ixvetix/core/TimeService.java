/*
 * Abstract service with two operations, setting a country code and installing a TimeHandler.
 * CppProxy implements both by passing its stored nativeRef and the argument to a matching native
 * method. A zero handle is rejected before registration with NativeObjectManager.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TimeService {
    public abstract void setCountryCode(String countryCode);

    public abstract Object setTimeHandler(TimeHandler timeHandler);

    public static final class CppProxy extends TimeService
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
        public void setCountryCode(String countryCode)
        {
            native_setCountryCode(this.nativeRef, countryCode);
        }

        private native void native_setCountryCode(long _nativeRef, String countryCode);

        @Override
        public Object setTimeHandler(TimeHandler timeHandler)
        {
            // This returns whatever Object the native side produces. Its runtime type is not fixed
            // here, so callers must check it before casting.
            return native_setTimeHandler(this.nativeRef, timeHandler);
        }

        private native Object native_setTimeHandler(long _nativeRef, TimeHandler timeHandler);
    }
}
