/*
 * View-model contract for a survey screen, extending CoreViewModel with answer selection, back,
 * next, try-again and an initialize call taking a string. CppProxy forwards each call with its
 * nativeRef to a private native method and returns the native result unchanged. All survey
 * progress lives behind the handle. currentState reports it as a CommonSurveyViewState naming the
 * current question and whether the button is enabled.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CommonSurveyViewModel extends CoreViewModel {
    public abstract void answerSelected(int number);

    public abstract void backPressed();

    public abstract CommonSurveyViewState currentState();

    public abstract void initialize(String value);

    public abstract void nextPressed();

    public abstract void tryAgainPressed();

    public static native String getTypeName();

    /**
     * Concrete proxy; its only state is the final native handle, shared by every forwarded call.
     */
    public static final class CppProxy extends CommonSurveyViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws RuntimeException, so no proxy is created without a native
            // object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void answerSelected(int number)
        {
            // The int goes through without a range check; negative or out-of-range numbers reach
            // native code unchanged.
            native_answerSelected(this.nativeRef, number);
        }

        private native void native_answerSelected(long _nativeRef, int number);

        @Override
        public void backPressed()
        {
            native_backPressed(this.nativeRef);
        }

        private native void native_backPressed(long _nativeRef);

        @Override
        public CommonSurveyViewState currentState()
        {
            // Each call builds a fresh state from native code; Java caches nothing, so read it
            // again after any action.
            return native_currentState(this.nativeRef);
        }

        private native CommonSurveyViewState native_currentState(long _nativeRef);

        @Override
        public void initialize(String value)
        {
            // The string is passed as-is; initialize takes no other input and returns nothing.
            native_initialize(this.nativeRef, value);
        }

        private native void native_initialize(long _nativeRef, String value);

        @Override
        public void nextPressed()
        {
            // Void: the outcome of advancing is seen only through later state reads or observers.
            native_nextPressed(this.nativeRef);
        }

        private native void native_nextPressed(long _nativeRef);

        @Override
        public void tryAgainPressed()
        {
            // Same void forwarding as nextPressed, with no arguments.
            native_tryAgainPressed(this.nativeRef);
        }

        private native void native_tryAgainPressed(long _nativeRef);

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
            // Native code produces the saved string; Java does not inspect it.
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
