/*
 * One survey answer, exposed as an image id, a value and a selected flag. CppProxy reads each from
 * native code on every call, so Java never stores a copy. These answers are collected in
 * CommonSurveyQuestion's answer list.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CommonSurveyAnswer {
    public abstract String getImageId();

    public abstract String getValue();

    public abstract boolean isSelected();

    public static final class CppProxy extends CommonSurveyAnswer
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws RuntimeException before registration, so each answer is backed
            // by a native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getImageId()
        {
            // Fetched natively on every call; no Java field holds it.
            return native_getImageId(this.nativeRef);
        }

        private native String native_getImageId(long _nativeRef);

        @Override
        public String getValue()
        {
            return native_getValue(this.nativeRef);
        }

        private native String native_getValue(long _nativeRef);

        @Override
        public boolean isSelected()
        {
            // Read afresh from native code each time, so a selection changed natively shows up on
            // the next call.
            return native_isSelected(this.nativeRef);
        }

        private native boolean native_isSelected(long _nativeRef);
    }
}
