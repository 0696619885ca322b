/*
 * Gives access to a survey parsed by native code. createFromJson turns the survey string into a
 * native object, and CppProxy.getQuestions fetches its questions as an ArrayList of SurveyQuestion
 * through the proxy's handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SurveyData {
    public abstract ArrayList<SurveyQuestion> getQuestions();

    public static native SurveyData createFromJson(String surveyData);

    public static final class CppProxy extends SurveyData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before registering, so getQuestions is never called with a
            // zero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public ArrayList<SurveyQuestion> getQuestions()
        {
            return native_getQuestions(this.nativeRef);
        }

        private native ArrayList<SurveyQuestion> native_getQuestions(long _nativeRef);
    }
}
