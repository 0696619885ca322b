/*
 * Declares the robot name view model as an abstract class whose CppProxy forwards every call,
 * arguments and results unchanged, to native code through the stored handle. Text edits arrive
 * through robotNameUpdated, currentState returns a RobotNameViewState, and button, dialog, back
 * and close events each have a call; three of them return an untyped Object. onBackPressed alone
 * returns a boolean, and the CoreViewModel calls for observers, saved state, delegates and dialog
 * answers are forwarded the same way.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RobotNameViewModel extends CoreViewModel {
    public abstract RobotNameViewState currentState();

    /**
     * Returns Object, as do okAlertButtonPressed and primaryButtonPressed: the concrete type is
     * set natively, so callers must check or cast it.
     */
    public abstract Object dialogDismissed();

    public abstract Object okAlertButtonPressed();

    /**
     * The only call here with a boolean result, returned from native code untouched.
     */
    public abstract boolean onBackPressed();

    public abstract void onClosePressed();

    public abstract Object primaryButtonPressed();

    /**
     * Each edit's string goes to native code as is, with no trimming, length limit or null check
     * in Java.
     */
    public abstract void robotNameUpdated(String value);

    public abstract void start();

    public static native String getTypeName();

    public static final class CppProxy extends RobotNameViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Refuses a zero handle, then registers with djinni's NativeObjectManager so
            // nativeDestroy frees the native object after the proxy is unreachable.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public RobotNameViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native RobotNameViewState native_currentState(long _nativeRef);

        @Override
        public Object dialogDismissed()
        {
            return native_dialogDismissed(this.nativeRef);
        }

        private native Object native_dialogDismissed(long _nativeRef);

        @Override
        public Object okAlertButtonPressed()
        {
            return native_okAlertButtonPressed(this.nativeRef);
        }

        private native Object native_okAlertButtonPressed(long _nativeRef);

        @Override
        public boolean onBackPressed()
        {
            return native_onBackPressed(this.nativeRef);
        }

        private native boolean native_onBackPressed(long _nativeRef);

        @Override
        public void onClosePressed()
        {
            native_onClosePressed(this.nativeRef);
        }

        private native void native_onClosePressed(long _nativeRef);

        @Override
        public Object primaryButtonPressed()
        {
            return native_primaryButtonPressed(this.nativeRef);
        }

        private native Object native_primaryButtonPressed(long _nativeRef);

        @Override
        public void robotNameUpdated(String value)
        {
            native_robotNameUpdated(this.nativeRef, value);
        }

        private native void native_robotNameUpdated(long _nativeRef, String value);

        @Override
        public void start()
        {
            native_start(this.nativeRef);
        }

        private native void native_start(long _nativeRef);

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
            // Java keeps no observer list; the observer object is handed to native code, and
            // unregisterObserver passes its argument the same way.
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState()
        {
            // The saved state is a String produced natively; Java neither parses nor checks it.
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
