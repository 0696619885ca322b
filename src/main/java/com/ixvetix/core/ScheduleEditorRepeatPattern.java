/*
 * Wraps a native object whose two strings, an accessibility string and a day ID, are fetched from
 * native code on each getter call through the handle that CppProxy holds.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ScheduleEditorRepeatPattern {
    public abstract String getAccessibilityString();

    public abstract String getDayID();

    public static final class CppProxy extends ScheduleEditorRepeatPattern
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Zero handles are refused with a RuntimeException before registration with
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
        public String getAccessibilityString()
        {
            return native_getAccessibilityString(this.nativeRef);
        }

        private native String native_getAccessibilityString(long _nativeRef);

        /**
         * Returned as a String straight from native code; this class gives it no format.
         */
        @Override
        public String getDayID()
        {
            return native_getDayID(this.nativeRef);
        }

        private native String native_getDayID(long _nativeRef);
    }
}
