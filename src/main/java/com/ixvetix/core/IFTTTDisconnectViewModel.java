/*
 * Exposes the view model of a service-disconnect screen backed by native code. Besides load, which
 * takes a String, it accepts dialog and service outcomes. The dialog cancel and positive-button
 * presses return an untyped Object, while serviceDisconnected and serviceDisconnectError are plain
 * notifications. CppProxy implements every method, including the CoreViewModel ones, by forwarding
 * its native handle and arguments to a private native method.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IFTTTDisconnectViewModel extends CoreViewModel {
    /**
     * Returns Object, so the caller has to cast or inspect the native result; the proxy adds no
     * type or null check.
     */
    public abstract Object alertDialogCancelled();

    public abstract Object alertDialogPositiveButtonPressed();

    public abstract IFTTTDisconnectViewState currentState();

    public abstract void load(String value);

    /**
     * The disconnect result arrives as two void calls, one for success and one for error, so
     * native code learns the outcome from which method is invoked rather than from an argument.
     */
    public abstract void serviceDisconnectError();

    public abstract void serviceDisconnected();

    /**
     * Static native name lookup, callable without an instance once the native library is loaded.
     */
    public static native String getTypeName();

    public static final class CppProxy extends IFTTTDisconnectViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no other Java class can construct a proxy. A zero handle throws
         * RuntimeException before registration, and a non-zero one is registered for release
         * through nativeDestroy.
         */
        private CppProxy(long nativeRef)
        {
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
        public Object alertDialogPositiveButtonPressed()
        {
            return native_alertDialogPositiveButtonPressed(this.nativeRef);
        }

        private native Object native_alertDialogPositiveButtonPressed(long _nativeRef);

        /**
         * Fetched from native code on every call; the proxy caches nothing.
         */
        @Override
        public IFTTTDisconnectViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native IFTTTDisconnectViewState native_currentState(long _nativeRef);

        @Override
        public void load(String value)
        {
            native_load(this.nativeRef, value);
        }

        private native void native_load(long _nativeRef, String value);

        @Override
        public void serviceDisconnectError()
        {
            native_serviceDisconnectError(this.nativeRef);
        }

        private native void native_serviceDisconnectError(long _nativeRef);

        @Override
        public void serviceDisconnected()
        {
            native_serviceDisconnected(this.nativeRef);
        }

        private native void native_serviceDisconnected(long _nativeRef);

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

        /**
         * Passes the observer object to native code as is; the proxy keeps no Java list, so only
         * native code tracks which observers are registered.
         */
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
