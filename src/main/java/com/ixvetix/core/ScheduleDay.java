/*
 * Exposes a cycle type and an hour and minute held by a native object. CppProxy keeps only the
 * native handle and asks native code for each value on every call, so nothing is cached in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ScheduleDay {
    public abstract ScheduleCycleType getCycle();

    /**
     * Hour and minute come back as plain ints; the Java side applies no range check to either.
     */
    public abstract int getHour();

    public abstract int getMinute();

    public static final class CppProxy extends ScheduleDay
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle throws RuntimeException before the field is set or registered with
         * NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public ScheduleCycleType getCycle()
        {
            return native_getCycle(this.nativeRef);
        }

        private native ScheduleCycleType native_getCycle(long _nativeRef);

        @Override
        public int getHour()
        {
            return native_getHour(this.nativeRef);
        }

        private native int native_getHour(long _nativeRef);

        @Override
        public int getMinute()
        {
            return native_getMinute(this.nativeRef);
        }

        private native int native_getMinute(long _nativeRef);
    }
}
