package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SurveyAnswer {
    public abstract Object getAnswerId();

    public abstract Object getValueId();

    public static native SurveyAnswer createFromJson(String value);

    public static final class CppProxy extends SurveyAnswer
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
        public Object getAnswerId()
        {
            return native_getAnswerId(this.nativeRef);
        }

        private native Object native_getAnswerId(long _nativeRef);

        @Override
        public Object getValueId()
        {
            return native_getValueId(this.nativeRef);
        }

        private native Object native_getValueId(long _nativeRef);
    }
}
