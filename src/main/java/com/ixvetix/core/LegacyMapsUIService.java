/*
 * Sends commands to a native maps UI service. sendCommand takes a command enum value and its data,
 * and CppProxy passes both, together with its handle, to native code.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LegacyMapsUIService {
    /**
     * LegacyMapsUIServiceCommand declares only SetPersistentMapId, so that is the only command a
     * call can carry. The data object is forwarded without any check.
     */
    public abstract void sendCommand(LegacyMapsUIServiceCommand legacyMapsUIServiceCommand, LegacyMapsUIServiceData legacyMapsUIServiceData);

    public static final class CppProxy extends LegacyMapsUIService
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
        public void sendCommand(LegacyMapsUIServiceCommand legacyMapsUIServiceCommand, LegacyMapsUIServiceData legacyMapsUIServiceData)
        {
            native_sendCommand(this.nativeRef, legacyMapsUIServiceCommand, legacyMapsUIServiceData);
        }

        private native void native_sendCommand(long _nativeRef, LegacyMapsUIServiceCommand legacyMapsUIServiceCommand, LegacyMapsUIServiceData legacyMapsUIServiceData);
    }
}
