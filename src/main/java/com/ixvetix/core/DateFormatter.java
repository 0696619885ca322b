/*
 * Native-backed bundle of formatting options: a date style, a time style, a date template, and
 * flags for relative formatting and for hiding AM/PM. It is the argument that
 * DateFormatHandler.formatTimestampWithFormatter takes. CppProxy reads every option from native
 * code through its stored handle on each call.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DateFormatter {
    public abstract DateStyle getDateStyle();

    public abstract String getDateTemplate();

    public abstract boolean getDoesRelativeDateFormatting();

    public abstract boolean getHideAMPM();

    public abstract DateStyle getTimeStyle();

    public static final class CppProxy extends DateFormatter
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle throws, so every proxy that reaches NativeObjectManager wraps a non-zero
         * one.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public DateStyle getDateStyle()
        {
            // The DateStyle arrives from native code, and Java adds no default and no null check.
            return native_getDateStyle(this.nativeRef);
        }

        private native DateStyle native_getDateStyle(long _nativeRef);

        @Override
        public String getDateTemplate()
        {
            // The template string is returned just as native code supplies it.
            return native_getDateTemplate(this.nativeRef);
        }

        private native String native_getDateTemplate(long _nativeRef);

        @Override
        public boolean getDoesRelativeDateFormatting()
        {
            return native_getDoesRelativeDateFormatting(this.nativeRef);
        }

        private native boolean native_getDoesRelativeDateFormatting(long _nativeRef);

        @Override
        public boolean getHideAMPM()
        {
            return native_getHideAMPM(this.nativeRef);
        }

        private native boolean native_getHideAMPM(long _nativeRef);

        @Override
        public DateStyle getTimeStyle()
        {
            return native_getTimeStyle(this.nativeRef);
        }

        private native DateStyle native_getTimeStyle(long _nativeRef);
    }
}
