/*
 * Declares the state query and actions of an email verification view model whose logic runs in
 * native code. Callers load, read EmailVerificationViewState, report verify clicks with a string,
 * send-new-code and update-email clicks, and call setupEmail with a string and a flag. CppProxy
 * keeps a non-zero native handle and passes it first to a private native method for every public
 * call, CoreViewModel ones included. It holds no Java state beyond that handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class EmailVerificationViewModel extends CoreViewModel {
    public abstract EmailVerificationViewState currentState();

    public abstract void load();

    public abstract void sendNewCodeClicked();

    public abstract void setupEmail(String text, boolean flag);

    public abstract void updateEmailClicked();

    public abstract void verifyClicked(String value);

    /**
     * Static and native, so it needs no instance, unlike the per-object getType.
     */
    public static native String getTypeName();

    public static final class CppProxy extends EmailVerificationViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A handle of 0 throws RuntimeException before NativeObjectManager sees it, so no zero
         * handle is ever registered or stored.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and taking the raw handle, so releasing the native side does not depend on a live
         * proxy.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public EmailVerificationViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native EmailVerificationViewState native_currentState(long _nativeRef);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }

        private native void native_load(long _nativeRef);

        @Override
        public void sendNewCodeClicked()
        {
            native_sendNewCodeClicked(this.nativeRef);
        }

        private native void native_sendNewCodeClicked(long _nativeRef);

        /**
         * Both arguments go to native code as given, with no null check on text in Java.
         */
        @Override
        public void setupEmail(String text, boolean flag)
        {
            native_setupEmail(this.nativeRef, text, flag);
        }

        private native void native_setupEmail(long _nativeRef, String text, boolean flag);

        @Override
        public void updateEmailClicked()
        {
            native_updateEmailClicked(this.nativeRef);
        }

        private native void native_updateEmailClicked(long _nativeRef);

        @Override
        public void verifyClicked(String value)
        {
            // The string is forwarded unvalidated, so empty or null input reaches native code as
            // is.
            native_verifyClicked(this.nativeRef, value);
        }

        private native void native_verifyClicked(long _nativeRef, String value);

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
            // Returns the native String unchanged, with no format or validation added in Java.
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
