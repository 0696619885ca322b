/*
 * Reads a survey action held in native code. createFromJson builds one from a JSON string on the
 * native side, and CppProxy forwards getActionPayload and getActionType to native methods keyed by
 * its handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SurveyAction {
    public abstract SurveyActionPayload getActionPayload();

    public abstract String getActionType();

    public static native SurveyAction createFromJson(String json);

    public static final class CppProxy extends SurveyAction
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused here, so each proxy that reaches registration wraps a
            // nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public SurveyActionPayload getActionPayload()
        {
            return native_getActionPayload(this.nativeRef);
        }

        private native SurveyActionPayload native_getActionPayload(long _nativeRef);

        @Override
        public String getActionType()
        {
            return native_getActionType(this.nativeRef);
        }

        private native String native_getActionType(long _nativeRef);
    }
}
