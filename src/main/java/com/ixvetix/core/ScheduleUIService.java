/*
 * Lets Java send a ScheduleUIServiceCommand with an untyped payload to a native service. CppProxy
 * implements sendCommand by passing its stored handle, the command and the payload straight to a
 * native method.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ScheduleUIService {
    public abstract void sendCommand(ScheduleUIServiceCommand scheduleUIServiceCommand, Object text);

    public static final class CppProxy extends ScheduleUIService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws here, before registration, so a registered proxy never holds
            // zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void sendCommand(ScheduleUIServiceCommand scheduleUIServiceCommand, Object text)
        {
            // Both arguments go through unchanged; Java checks neither, null included.
            native_sendCommand(this.nativeRef, scheduleUIServiceCommand, text);
        }

        private native void native_sendCommand(long _nativeRef, ScheduleUIServiceCommand scheduleUIServiceCommand, Object text);
    }
}
