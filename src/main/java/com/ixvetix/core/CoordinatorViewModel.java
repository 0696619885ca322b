/*
 * Declares a coordinator model that exposes a NavigationState and adds initialization with a
 * string, a start call and a three-argument completion notice to the CoreViewModel members.
 * CppProxy wraps a nonzero native handle and forwards every call, handle first, to a private
 * native method, returning results unchanged.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CoordinatorViewModel extends CoreViewModel {
    /**
     * Returns navigation state rather than a screen-specific view state.
     */
    public abstract NavigationState currentState();

    public abstract void initialize(String value);

    /**
     * Takes two strings around an int, forwarded in that order; the implementation gives them
     * meaning.
     */
    public abstract void onComplete(String text, int number, String text2);

    /**
     * Separate from initialize; this class enforces no order between the two, leaving any required
     * sequence to the implementation.
     */
    public abstract void start();

    public static native String getTypeName();

    public static final class CppProxy extends CoordinatorViewModel
    {
        /**
         * Native handle, fixed at construction and passed first to every native method.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private; a zero handle causes a RuntimeException before registration, so every proxy
         * holds a nonzero handle.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static, taking the raw handle, so no proxy instance is needed to call it.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public NavigationState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native NavigationState native_currentState(long _nativeRef);

        @Override
        public void initialize(String value)
        {
            native_initialize(this.nativeRef, value);
        }

        private native void native_initialize(long _nativeRef, String value);

        @Override
        public void onComplete(String text, int number, String text2)
        {
            native_onComplete(this.nativeRef, text, number, text2);
        }

        private native void native_onComplete(long _nativeRef, String text, int number, String text2);

        @Override
        public void start()
        {
            native_start(this.nativeRef);
        }

        private native void native_start(long _nativeRef);

        /**
         * The remaining overrides implement CoreViewModel members with the same forwarding.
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
