/*
 * Exposes two text values of a recommendation, its date-time info and its region name. CppProxy
 * fetches each one from native code on every call, using a non-zero handle registered with
 * NativeObjectManager; nothing is cached on the Java side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ScheduleRecommendation {
    public abstract String getDateTimeInfo();

    public abstract String getRegionName();

    public static final class CppProxy extends ScheduleRecommendation
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle with RuntimeException before storing or registering it.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getDateTimeInfo()
        {
            return native_getDateTimeInfo(this.nativeRef);
        }

        private native String native_getDateTimeInfo(long _nativeRef);

        @Override
        public String getRegionName()
        {
            return native_getRegionName(this.nativeRef);
        }

        private native String native_getRegionName(long _nativeRef);
    }
}
