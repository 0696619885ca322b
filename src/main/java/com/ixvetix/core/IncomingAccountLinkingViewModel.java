/*
 * Declares the incoming account linking view model: loading with a link code, email and user id,
 * reading the current view state, and reacting to switch-account, linked-account and cancel
 * presses. The nested CppProxy implements each of these, and the inherited CoreViewModel
 * operations, by forwarding to a private native method. It passes the native handle fixed at
 * construction as the first argument of each call, so the model's state is kept on the native
 * side. No call order is enforced on the Java side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IncomingAccountLinkingViewModel extends CoreViewModel {
    /**
     * Static, so the type name is obtained from native code without any instance, unlike getType
     * on the proxy, which asks the bound native object.
     */
    public static native String getTypeName();

    /**
     * The proxy hands all three strings to native code unchanged, with no null or empty checks in
     * Java.
     */
    public abstract void load(String linkCode, String email, String userId);

    /** Returns the view state based on the model's current state. */
    public abstract IncomingAccountLinkingViewState currentState();

    public abstract void switchAccountPressed();

    public abstract void linkedAccountPressed();

    public abstract void cancelPressed();

    public static final class CppProxy extends IncomingAccountLinkingViewModel
    {

        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so Java code outside this class cannot create a proxy; a zero handle is
         * rejected with a RuntimeException before any field is set.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Reached only after the zero check, so a failed construction never registers a
            // handle.
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void load(String linkCode, String email, String userId)
        {
            native_load(this.nativeRef, linkCode, email, userId);
        }
        private native void native_load(long _nativeRef, String linkCode, String email, String userId);

        @Override
        public IncomingAccountLinkingViewState currentState()
        {
            // Nothing is cached in Java; each call crosses into native code and returns whatever
            // view state it builds at that moment.
            return native_currentState(this.nativeRef);
        }
        private native IncomingAccountLinkingViewState native_currentState(long _nativeRef);

        @Override
        public void switchAccountPressed()
        {
            native_switchAccountPressed(this.nativeRef);
        }
        private native void native_switchAccountPressed(long _nativeRef);

        @Override
        public void linkedAccountPressed()
        {
            native_linkedAccountPressed(this.nativeRef);
        }
        private native void native_linkedAccountPressed(long _nativeRef);

        @Override
        public void cancelPressed()
        {
            native_cancelPressed(this.nativeRef);
        }
        private native void native_cancelPressed(long _nativeRef);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback modelObserver)
        {
            // The observer object is passed through as-is for the native side to hold and notify.
            native_registerObserver(this.nativeRef, modelObserver);
        }
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback modelObserver);

        @Override
        public void unregisterObserver(CoreViewModelCallback modelObserver)
        {
            native_unregisterObserver(this.nativeRef, modelObserver);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback modelObserver);

        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, delegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate delegate);

        @Override
        public void alertDialogResponse(String alertDialogId, String buttonId)
        {
            // Both ids are forwarded untouched, so matching a response to its dialog and button is
            // left to native code.
            native_alertDialogResponse(this.nativeRef, alertDialogId, buttonId);
        }
        private native void native_alertDialogResponse(long _nativeRef, String alertDialogId, String buttonId);

        /**
         * Static and keyed by the raw handle rather than an instance, so it can be invoked with
         * just the stored handle.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
