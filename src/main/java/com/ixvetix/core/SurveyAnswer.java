/*
 * Wraps a survey answer stored in native code. createFromJson builds one from a string, and each
 * accessor on CppProxy, toString included, queries the native side through the proxy's handle.
 * Nothing is cached in Java, so every call crosses the native boundary again.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SurveyAnswer {
    public abstract String getImageId();

    public abstract String getAnswerId();

    public abstract String getAnswerType();

    public abstract HashMap<String, String> getTranslationSubstitutions();

    public abstract String getValue();

    public abstract String getValueId();

    /** The answer as the JSON that createFromJson takes. */
    @Override
    public abstract String toString();

    /**
     * Parsing of the value string happens in the native factory; the Java side does no checking of
     * it before the call.
     */
    public static native SurveyAnswer createFromJson(String value);

    public static final class CppProxy extends SurveyAnswer
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle fails fast with a RuntimeException, so no proxy is registered without
            // a nonzero native reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getAnswerId()
        {
            return native_getAnswerId(this.nativeRef);
        }

        private native String native_getAnswerId(long _nativeRef);

        @Override
        public String getAnswerType()
        {
            return native_getAnswerType(this.nativeRef);
        }

        private native String native_getAnswerType(long _nativeRef);

        @Override
        public HashMap<String, String> getTranslationSubstitutions()
        {
            return native_getTranslationSubstitutions(this.nativeRef);
        }

        private native HashMap<String, String> native_getTranslationSubstitutions(long _nativeRef);

        @Override
        public String getValue()
        {
            return native_getValue(this.nativeRef);
        }

        private native String native_getValue(long _nativeRef);

        @Override
        public String getValueId()
        {
            return native_getValueId(this.nativeRef);
        }

        private native String native_getValueId(long _nativeRef);

        @Override
        public String getImageId()
        {
            return native_getImageId(this.nativeRef);
        }

        private native String native_getImageId(long _nativeRef);

        /**
         * Overrides Object.toString with a native call, so string concatenation or logging of an
         * answer also crosses into native code and does not give the usual class-name-and-hash
         * form.
         */
        @Override
        public String toString()
        {
            return native_toString(this.nativeRef);
        }

        private native String native_toString(long _nativeRef);
    }
}
