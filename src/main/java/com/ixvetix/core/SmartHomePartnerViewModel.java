/*
 * Defines the partner view model as an abstract API whose CppProxy forwards each call, led by its
 * nativeRef handle, to a matching private native method and returns that result unchanged. Nine
 * methods are declared in this class, six of them returning a plain Object, and six more override
 * CoreViewModel members. Apart from the handle and an AtomicBoolean, the proxy keeps no Java
 * fields, so all screen state lives behind nativeRef, and the Java code imposes no order on calls
 * such as load and currentState.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SmartHomePartnerViewModel extends CoreViewModel {
    /**
     * The three alert dialog methods take no arguments, unlike alertDialogResponse, which names
     * the dialog and option by id strings.
     */
    public abstract Object alertDialogCancelled();

    public abstract Object alertDialogNegativeButtonPressed();

    public abstract Object alertDialogPositiveButtonPressed();

    /**
     * All three arguments are untyped Objects passed through unchanged, so the compiler cannot
     * check their meaning or order, and callers must keep the positions straight.
     */
    public abstract void checkAlexaAccountLinkingStatus(Object text, Object text2, Object text3);

    public abstract SmartHomePartnerViewState currentState();

    /**
     * Takes one String that is handed to native code unchanged, with no null or empty check in
     * Java.
     */
    public abstract void load(String value);

    public abstract Object moreInfoPressed();

    public abstract Object primaryButtonPressed();

    public abstract Object setupHelpPressed();

    public static native String getTypeName();

    public static final class CppProxy extends SmartHomePartnerViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before any field is set, so a partly built proxy never reaches
            // NativeObjectManager.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public Object alertDialogCancelled()
        {
            return native_alertDialogCancelled(this.nativeRef);
        }

        private native Object native_alertDialogCancelled(long _nativeRef);

        @Override
        public Object alertDialogNegativeButtonPressed()
        {
            return native_alertDialogNegativeButtonPressed(this.nativeRef);
        }

        private native Object native_alertDialogNegativeButtonPressed(long _nativeRef);

        @Override
        public Object alertDialogPositiveButtonPressed()
        {
            return native_alertDialogPositiveButtonPressed(this.nativeRef);
        }

        private native Object native_alertDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public void checkAlexaAccountLinkingStatus(Object text, Object text2, Object text3)
        {
            // Forwards text, text2 and text3 in the order they arrive.
            native_checkAlexaAccountLinkingStatus(this.nativeRef, text, text2, text3);
        }

        private native void native_checkAlexaAccountLinkingStatus(long _nativeRef, Object text, Object text2, Object text3);

        @Override
        public SmartHomePartnerViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native SmartHomePartnerViewState native_currentState(long _nativeRef);

        @Override
        public void load(String value)
        {
            native_load(this.nativeRef, value);
        }

        private native void native_load(long _nativeRef, String value);

        @Override
        public Object moreInfoPressed()
        {
            return native_moreInfoPressed(this.nativeRef);
        }

        private native Object native_moreInfoPressed(long _nativeRef);

        @Override
        public Object primaryButtonPressed()
        {
            return native_primaryButtonPressed(this.nativeRef);
        }

        private native Object native_primaryButtonPressed(long _nativeRef);

        @Override
        public Object setupHelpPressed()
        {
            return native_setupHelpPressed(this.nativeRef);
        }

        private native Object native_setupHelpPressed(long _nativeRef);

        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            // dialogId and optionId go to native code as plain strings, with no Java check that
            // they match a shown dialog.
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
            // Both delegateClient and delegate are handed to native code as references.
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
