/*
 * Defines the smart clean status view model: load, currentState and bannerPressed, plus members it
 * overrides from CoreViewModel. CppProxy implements every one by calling a matching private native
 * method with its stored nativeRef, keeping no other state in Java, so results such as
 * currentState, getType and saveState come from native code on each call. The constructor is
 * private, so proxies are made only from inside the class, including from native code.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ViewModel which exposes state and actions for the SmartClean Status screen.
 */
public abstract class SmartCleanStatusViewModel extends CoreViewModel {
    /**
     * Causes the ViewModel to load all data.
     */
    public abstract void load();

    /**
     * Retrieves the current SmartCleanStatusViewState representing the current state.
     */
    public abstract SmartCleanStatusViewState currentState();

    /**
     * Signals that the banner at the given index has been pressed.
     * @param index The index of the banner that was pressed.
     */
    public abstract void bannerPressed(int index);

    public static native String getTypeName();

    public static final class CppProxy extends SmartCleanStatusViewModel
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;
        private CppProxy(long nativeRef)
        {
            // A zero handle is refused before registration with NativeObjectManager, so each
            // method below always passes a non-zero nativeRef to native code.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
        private native void native_load(long _nativeRef);
        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }
        /**
         * Nothing is cached in Java: each call returns the state object native code produces at
         * that moment, so callers should fetch it again after being notified of a change.
         */
        private native SmartCleanStatusViewState native_currentState(long _nativeRef);
        @Override
        public SmartCleanStatusViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        /**
         * The index is forwarded unchecked; no range test on it happens on the Java side.
         */
        private native void native_bannerPressed(long _nativeRef, int index);
        @Override
        public void bannerPressed(int index)
        {
            native_bannerPressed(this.nativeRef, index);
        }
        private native String native_getType(long _nativeRef);
        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        /**
         * Registration and removal both forward the callback object unchanged to native code, with
         * no bookkeeping in Java.
         */
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback cb);
        @Override
        public void registerObserver(final CoreViewModelCallback cb)
        {
            native_registerObserver(this.nativeRef, cb);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback cb);
        @Override
        public void unregisterObserver(final CoreViewModelCallback cb)
        {
            native_unregisterObserver(this.nativeRef, cb);
        }
        private native String native_saveState(long _nativeRef);
        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate delegate);
        @Override
        public void setComponentEventDelegate(final UIComponent component, final UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, delegate);
        }
        /**
         * Forwards the dialog id and the pressed button id exactly as given, nulls included.
         */
        private native void native_alertDialogResponse(long _nativeRef, String id, String buttonId);
        @Override
        public void alertDialogResponse(String id, String buttonId)
        {
            native_alertDialogResponse(this.nativeRef, id, buttonId);
        }
    }
}
