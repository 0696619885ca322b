/*
 * Exposes native zone-recommendation logic to Java. The abstract class names the preview actions,
 * the loading of recommendations and the rejection-survey steps, along with a read of the current
 * state. CppProxy implements all of these, plus CoreViewModel's methods, by passing its native
 * handle and the arguments to private native methods. Java holds nothing but that handle, so each
 * state read asks the native side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ZoneRecommendationViewModel extends CoreViewModel {
    public abstract ZoneRecommendationViewState currentState();

    public abstract void customizePreviewZone();

    public abstract void deletePreviewZone();

    /**
     * The string is forwarded to the native side unchanged.
     */
    public abstract void load(String value);

    public abstract void skipRejectionSurvey();

    public abstract void submitRejectSurvey(SurveyAnswerItem surveyAnswerItem);

    /**
     * A static native lookup, callable without an instance.
     */
    public static native String getTypeName();

    /**
     * Each override is a one-line call into native code with nativeRef first; results are returned
     * exactly as the native side produces them.
     */
    public static final class CppProxy extends ZoneRecommendationViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle would wrap no native object, so construction fails before
            // registration. The private constructor keeps ordinary Java callers from creating
            // proxies.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // djinni's NativeObjectManager frees the native object through nativeDestroy after
            // this proxy is garbage-collected.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * It is static and takes the handle, so it works after the proxy is gone.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public ZoneRecommendationViewState currentState()
        {
            // A fresh ZoneRecommendationViewState is built on each call; a snapshot that has
            // already been taken does not change.
            return native_currentState(this.nativeRef);
        }

        private native ZoneRecommendationViewState native_currentState(long _nativeRef);

        @Override
        public void customizePreviewZone()
        {
            native_customizePreviewZone(this.nativeRef);
        }

        private native void native_customizePreviewZone(long _nativeRef);

        @Override
        public void deletePreviewZone()
        {
            native_deletePreviewZone(this.nativeRef);
        }

        private native void native_deletePreviewZone(long _nativeRef);

        @Override
        public void load(String value)
        {
            native_load(this.nativeRef, value);
        }

        private native void native_load(long _nativeRef, String value);

        @Override
        public void skipRejectionSurvey()
        {
            native_skipRejectionSurvey(this.nativeRef);
        }

        private native void native_skipRejectionSurvey(long _nativeRef);

        @Override
        public void submitRejectSurvey(SurveyAnswerItem surveyAnswerItem)
        {
            // The answer object crosses to the native side as given, with no check here.
            native_submitRejectSurvey(this.nativeRef, surveyAnswerItem);
        }

        private native void native_submitRejectSurvey(long _nativeRef, SurveyAnswerItem surveyAnswerItem);

        /**
         * This method and those below it implement CoreViewModel's methods by the same forwarding.
         */
        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            native_alertDialogResponse(this.nativeRef, dialogId, optionId);
        }

        private native void native_alertDialogResponse(long _nativeRef, String dialogId, String optionId);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }

        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, delegateClient, delegate);
        }

        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent delegateClient, UIComponentEventDelegate delegate);

        @Override
        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }

        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);
    }
}
