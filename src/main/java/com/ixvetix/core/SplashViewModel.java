/*
 * Defines the splash screen's view model, plus a CppProxy that implements it over a native object.
 * The UI passes launch data with initialize, starts it with start, and reads the current
 * SplashViewState through currentState. It also reports retry, app-update and skip-update button
 * presses and incoming push notifications. CoreViewModel adds observer registration, dialog
 * responses, type lookup and state saving. Each proxy method sends the stored handle and its
 * arguments to a private native counterpart and returns that result unchanged.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SplashViewModel extends CoreViewModel {
    public abstract void appUpdateButtonPressed();

    public abstract SplashViewState currentState();

    /**
     * All three arguments are untyped Objects handed to native code without conversion, so the
     * caller must pass what the native side expects.
     */
    public abstract void handlePushNotification(Object text, Object text2, Object text3);

    public abstract void initialize(SplashData splashData);

    public abstract void retryButtonPressed();

    public abstract void skipAppUpdateButtonPressed();

    public abstract void start();

    /**
     * Static, so the type name is available before any instance exists; getType instead asks a
     * specific instance.
     */
    public static native String getTypeName();

    public static final class CppProxy extends SplashViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Only reachable from within this class in Java. A zero handle throws before registration,
         * so every registered proxy holds a nonzero handle.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration with NativeObjectManager ties the release of the native object, through
            // nativeDestroy, to this proxy being collected.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void appUpdateButtonPressed()
        {
            native_appUpdateButtonPressed(this.nativeRef);
        }

        private native void native_appUpdateButtonPressed(long _nativeRef);

        @Override
        public SplashViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native SplashViewState native_currentState(long _nativeRef);

        @Override
        public void handlePushNotification(Object text, Object text2, Object text3)
        {
            native_handlePushNotification(this.nativeRef, text, text2, text3);
        }

        private native void native_handlePushNotification(long _nativeRef, Object text, Object text2, Object text3);

        @Override
        public void initialize(SplashData splashData)
        {
            // SplashData is passed whole; Java neither checks nor copies its fields.
            native_initialize(this.nativeRef, splashData);
        }

        private native void native_initialize(long _nativeRef, SplashData splashData);

        @Override
        public void retryButtonPressed()
        {
            native_retryButtonPressed(this.nativeRef);
        }

        private native void native_retryButtonPressed(long _nativeRef);

        @Override
        public void skipAppUpdateButtonPressed()
        {
            native_skipAppUpdateButtonPressed(this.nativeRef);
        }

        private native void native_skipAppUpdateButtonPressed(long _nativeRef);

        @Override
        public void start()
        {
            native_start(this.nativeRef);
        }

        private native void native_start(long _nativeRef);

        /**
         * Inherited from CoreViewModel: identifies a dialog and the chosen option by strings, both
         * passed straight through.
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
            // Java treats the result as an opaque String.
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
