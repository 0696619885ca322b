package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SurveyQuestion {
    public abstract String getQuestionType();

    public static native SurveyQuestion createFromJson(String stringQuestion);

    public static final class CppProxy extends SurveyQuestion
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
        public String getQuestionType()
        {
            return native_getQuestionType(this.nativeRef);
        }

        private native String native_getQuestionType(long _nativeRef);
    }
}
