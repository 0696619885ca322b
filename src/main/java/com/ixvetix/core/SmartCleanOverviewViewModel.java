/*
 * Java face of an overview view model implemented in native code. Its abstract API adds closePopup
 * to load and currentState. CppProxy carries a native handle and passes it into a private native
 * method for each call. currentState returns a SmartCleanOverviewViewState produced natively, and
 * getTypeName is a static native that needs no instance. Observer, saveState, component-delegate
 * and dialog-response calls reach native code the same way, with arguments unchanged.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SmartCleanOverviewViewModel extends CoreViewModel {

    /**
     * get the current state of the view model
     */
    public abstract SmartCleanOverviewViewState currentState();

    public abstract void load();

    abstract public void closePopup();

    public static native String getTypeName();

    /**
     * Every instance method here is a single forward with no Java-side checks or state, so
     * validation, threading and error behaviour all belong to the native implementation.
     */
    public static final class CppProxy extends SmartCleanOverviewViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle throws before anything is registered, so nativeRef is non-zero for every
         * later forward. Being private, this constructor cannot be called from other Java classes.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and handle-only, so it does not depend on a live proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);
        public SmartCleanOverviewViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        private native SmartCleanOverviewViewState native_currentState(long _nativeRef);

        public void load()
        {
            native_load(this.nativeRef);
        }
        private native void native_load(long _nativeRef);

        /**
         * Returns nothing, so Java sees its effect only through what later calls such as
         * currentState return.
         */
        public void closePopup()
        {
            native_closePopup(this.nativeRef);
        }
        private native void native_closePopup(long _nativeRef);

        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        public void registerObserver(CoreViewModelCallback delegate)
        {
            native_registerObserver(this.nativeRef, delegate);
        }
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback delegate);

        public void unregisterObserver(CoreViewModelCallback delegate)
        {
            native_unregisterObserver(this.nativeRef, delegate);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback delegate);

        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, delegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate delegate);

        public void alertDialogResponse(String dialogId, String response)
        {
            native_alertDialogResponse(this.nativeRef, dialogId, response);
        }
        private native void native_alertDialogResponse(long _nativeRef, String dialogId, String response);
    }
}
