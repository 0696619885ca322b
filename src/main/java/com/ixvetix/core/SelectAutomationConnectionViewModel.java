/*
 * Java face of a native view model for choosing an automation connection. The abstract class adds
 * screen events, two state getters, load and a static getTypeName to CoreViewModel. The nested
 * CppProxy implements every abstract method by passing its stored native handle and the arguments,
 * unchanged, to a matching private native method and returning whatever that yields. The Java side
 * holds no view state of its own, and a proxy is only built through its private constructor, which
 * rejects a zero handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The observer, delegate, saveState, getType and alertDialogResponse methods that CppProxy
 * overrides come from the superclass, not from this class.
 */
public abstract class SelectAutomationConnectionViewModel extends CoreViewModel {
    public abstract void alertDialogCancelled();

    public abstract void alertDialogNegativeButtonPressed();

    public abstract void alertDialogPositiveButtonPressed();

    public abstract void automationSetupCompleted();

    /**
     * Both ints are forwarded as given; no range check happens in Java, so any bounds rule lives
     * behind the native call.
     */
    public abstract void connectionItemPressed(int number, int number2);

    /**
     * currentState and getCurrentState are separate abstract methods backed by separate native
     * calls; nothing in Java ties their results together.
     */
    public abstract SelectAutomationConnectionViewState currentState();

    public abstract void errorDialogCancelled();

    public abstract void errorDialogPositiveButtonPressed();

    public abstract SelectAutomationConnectionViewState getCurrentState();

    public abstract void load(String value);

    public abstract void moreOptionsPressed();

    public abstract void setupSuccessDismissed();

    public abstract void setupSuccessPrimaryButtonPressed();

    /**
     * Static and native, so it needs no instance or handle, unlike getType, which asks one proxy's
     * native object.
     */
    public static native String getTypeName();

    public static final class CppProxy extends SelectAutomationConnectionViewModel
    {
        /**
         * Set once in the constructor and passed as the first argument of every native_ method, so
         * each call reaches the same native object.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so Java code outside this class cannot make a proxy. A zero handle throws
         * RuntimeException before registration, so every registered proxy holds a non-zero handle.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and taking a bare handle, so it can be called with no live proxy.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void alertDialogCancelled()
        {
            native_alertDialogCancelled(this.nativeRef);
        }

        private native void native_alertDialogCancelled(long _nativeRef);

        @Override
        public void alertDialogNegativeButtonPressed()
        {
            native_alertDialogNegativeButtonPressed(this.nativeRef);
        }

        private native void native_alertDialogNegativeButtonPressed(long _nativeRef);

        @Override
        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }

        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public void automationSetupCompleted()
        {
            native_automationSetupCompleted(this.nativeRef);
        }

        private native void native_automationSetupCompleted(long _nativeRef);

        @Override
        public void connectionItemPressed(int number, int number2)
        {
            native_connectionItemPressed(this.nativeRef, number, number2);
        }

        private native void native_connectionItemPressed(long _nativeRef, int number, int number2);

        /**
         * Each call crosses into native code again; a caller that needs one consistent snapshot
         * should keep the returned state object.
         */
        @Override
        public SelectAutomationConnectionViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native SelectAutomationConnectionViewState native_currentState(long _nativeRef);

        @Override
        public void errorDialogCancelled()
        {
            native_errorDialogCancelled(this.nativeRef);
        }

        private native void native_errorDialogCancelled(long _nativeRef);

        @Override
        public void errorDialogPositiveButtonPressed()
        {
            native_errorDialogPositiveButtonPressed(this.nativeRef);
        }

        private native void native_errorDialogPositiveButtonPressed(long _nativeRef);

        /**
         * A different native entry point from currentState, though both return the same Java type.
         */
        @Override
        public SelectAutomationConnectionViewState getCurrentState()
        {
            return native_getCurrentState(this.nativeRef);
        }

        private native SelectAutomationConnectionViewState native_getCurrentState(long _nativeRef);

        @Override
        public void load(String value)
        {
            native_load(this.nativeRef, value);
        }

        private native void native_load(long _nativeRef, String value);

        @Override
        public void moreOptionsPressed()
        {
            native_moreOptionsPressed(this.nativeRef);
        }

        private native void native_moreOptionsPressed(long _nativeRef);

        @Override
        public void setupSuccessDismissed()
        {
            native_setupSuccessDismissed(this.nativeRef);
        }

        private native void native_setupSuccessDismissed(long _nativeRef);

        @Override
        public void setupSuccessPrimaryButtonPressed()
        {
            native_setupSuccessPrimaryButtonPressed(this.nativeRef);
        }

        private native void native_setupSuccessPrimaryButtonPressed(long _nativeRef);

        /**
         * Overrides a superclass method; the dialog and option ids go through as raw strings with
         * no checks.
         */
        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            native_alertDialogResponse(this.nativeRef, dialogId, optionId);
        }

        private native void native_alertDialogResponse(long _nativeRef, String dialogId, String optionId);

        /**
         * Per-instance counterpart of the static getTypeName, answered through this proxy's
         * handle.
         */
        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }

        private native String native_getType(long _nativeRef);

        /**
         * Java keeps no observer list; the callback object is handed straight to the native call.
         */
        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        /**
         * The saved state comes back from native code as a String that Java neither parses nor
         * checks.
         */
        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        /**
         * The client component and its delegate go to native code together in one call.
         */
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
