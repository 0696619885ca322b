/*
 * Declares the abstract mission survey view model and a CppProxy that forwards each method to a
 * native object over JNI. Answers and taps arrive as string ids, an Object value or argument-free
 * calls, and a MissionSurveyViewState is read back through currentState. The proxy also forwards
 * the six CoreViewModel methods, keeping only the native handle in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MissionSurveyViewModel extends CoreViewModel {
    /**
     * The answer id string is passed unchanged; the same holds for satisfactionSelected.
     */
    public abstract void actionButtonPressed(String answerId);

    public abstract void closePressed();

    public abstract void completeOpened();

    public abstract MissionSurveyViewState currentState();

    public abstract void initialize();

    /**
     * Receives an untyped Object, forwarded without a Java-side check.
     */
    public abstract void optionSelected(Object value);

    public abstract void satisfactionSelected(String answerId);

    public abstract void selectOptionsOpened();

    /**
     * The only survey action returning a value: an untyped Object produced by native code.
     */
    public abstract Object selectSatisfactionViewTapped();

    /**
     * The notification string is sent unparsed to native code.
     */
    public abstract void setNotification(String notification);

    public abstract void submitPressed();

    /**
     * Static native type-name lookup that needs no instance, unlike getType.
     */
    public static native String getTypeName();

    public static final class CppProxy extends MissionSurveyViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so Java code elsewhere cannot create one; native code builds it via JNI.
         */
        private CppProxy(long nativeRef)
        {
            // Refuses zero so no later forwarded call uses a missing native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Runs after the check and assignment; djinni's NativeObjectManager ties the native
            // object's cleanup to this proxy.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static, taking the raw handle, so it does not need a live proxy.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void actionButtonPressed(String answerId)
        {
            // Like every override here, passes this.nativeRef first and the arguments unchanged to
            // a private native method.
            native_actionButtonPressed(this.nativeRef, answerId);
        }

        private native void native_actionButtonPressed(long _nativeRef, String answerId);

        @Override
        public void closePressed()
        {
            native_closePressed(this.nativeRef);
        }

        private native void native_closePressed(long _nativeRef);

        @Override
        public void completeOpened()
        {
            native_completeOpened(this.nativeRef);
        }

        private native void native_completeOpened(long _nativeRef);

        @Override
        public MissionSurveyViewState currentState()
        {
            // Asked of native code on each call; the proxy caches nothing.
            return native_currentState(this.nativeRef);
        }

        private native MissionSurveyViewState native_currentState(long _nativeRef);

        @Override
        public void initialize()
        {
            native_initialize(this.nativeRef);
        }

        private native void native_initialize(long _nativeRef);

        @Override
        public void optionSelected(Object value)
        {
            native_optionSelected(this.nativeRef, value);
        }

        private native void native_optionSelected(long _nativeRef, Object value);

        @Override
        public void satisfactionSelected(String answerId)
        {
            native_satisfactionSelected(this.nativeRef, answerId);
        }

        private native void native_satisfactionSelected(long _nativeRef, String answerId);

        @Override
        public void selectOptionsOpened()
        {
            native_selectOptionsOpened(this.nativeRef);
        }

        private native void native_selectOptionsOpened(long _nativeRef);

        @Override
        public Object selectSatisfactionViewTapped()
        {
            // The native result is returned as is, with no cast.
            return native_selectSatisfactionViewTapped(this.nativeRef);
        }

        private native Object native_selectSatisfactionViewTapped(long _nativeRef);

        @Override
        public void setNotification(String notification)
        {
            native_setNotification(this.nativeRef, notification);
        }

        private native void native_setNotification(long _nativeRef, String notification);

        @Override
        public void submitPressed()
        {
            native_submitPressed(this.nativeRef);
        }

        private native void native_submitPressed(long _nativeRef);

        /**
         * The remaining overrides implement inherited CoreViewModel methods in the same style.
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
            // The state string comes straight from native code; the proxy does not inspect it.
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
