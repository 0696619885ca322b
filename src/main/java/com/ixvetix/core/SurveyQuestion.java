/*
 * Wraps one survey question held in native code, built by createFromJson from a question string.
 * CppProxy forwards each accessor to a private native method with its handle. Every read therefore
 * crosses into native code, and nothing is kept on the Java side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SurveyQuestion {
    public abstract ArrayList<SurveyAnswer> getAnswers();

    public abstract String getQuestionId();

    public abstract String getQuestionType();

    public abstract HashMap<String, String> getTranslationSubstitutions();

    public abstract String getValue();

    public abstract String getValueId();

    public static native SurveyQuestion createFromJson(String stringQuestion);

    public static final class CppProxy extends SurveyQuestion
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // The zero check runs before NativeObjectManager.register, so a failed construction
            // leaves nothing registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        /**
         * The elements are SurveyAnswer objects, whose shown implementation, CppProxy, reads each
         * field through further native calls.
         */
        @Override
        public ArrayList<SurveyAnswer> getAnswers()
        {
            return native_getAnswers(this.nativeRef);
        }

        private native ArrayList<SurveyAnswer> native_getAnswers(long _nativeRef);

        @Override
        public String getQuestionId()
        {
            return native_getQuestionId(this.nativeRef);
        }

        private native String native_getQuestionId(long _nativeRef);

        @Override
        public String getQuestionType()
        {
            return native_getQuestionType(this.nativeRef);
        }

        private native String native_getQuestionType(long _nativeRef);

        /**
         * The substitution map's contents come entirely from the native call; this method adds no
         * keys and does no lookup.
         */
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
    }
}
