/*
 * Exposes the review follow-up page's view model to Java as an abstract class. Its concrete form,
 * CppProxy, forwards every call to a native method along with its stored handle. Callers read the
 * page through currentState, start it with load for an event id, and report user input through
 * goToTidyUp, close, the two alert actions and alertDialogResponse. Observers registered through
 * registerObserver go straight to native code, and saveState's string result comes straight back
 * out.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ObstacleReviewFollowUpViewModel class that drives the Review Follow Up page
 */
public abstract class ObstacleReviewFollowUpViewModel extends CoreViewModel {
    public abstract ObstacleReviewFollowUpViewState currentState();

    /**
     * In CppProxy the event id is passed unchanged to native_load.
     */
    public abstract void load(String eventId);

    public abstract void goToTidyUp();

    public abstract void close();

    public abstract void alertPositiveAction();

    public abstract void alertNegativeAction();

    /**
     * Returns the user's selections as a single String; in CppProxy it comes straight from
     * native_userSelectedActions.
     */
    public abstract String userSelectedActions();

    /**
     * Programmatically return a reference to the type of the CoreViewModel subclass
     */
    public static native String getTypeName();

    public static final class CppProxy extends ObstacleReviewFollowUpViewModel {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private final long nativeRef;

        /**
         * Being private, the constructor is reachable only from within this class or through JNI.
         * A zero handle throws before NativeObjectManager registration, so every live proxy
         * carries a non-zero nativeRef, which each forwarding method below passes as its first
         * argument.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public ObstacleReviewFollowUpViewState currentState() {
            return native_currentState(this.nativeRef);
        }

        private native ObstacleReviewFollowUpViewState native_currentState(long _nativeRef);

        @Override
        public void load(String eventId) {
            native_load(this.nativeRef, eventId);
        }

        private native void native_load(long _nativeRef, String eventId);

        @Override
        public void goToTidyUp() {
            native_goToTidyUp(this.nativeRef);
        }

        private native void native_goToTidyUp(long _nativeRef);

        @Override
        public void close() {
            native_close(this.nativeRef);
        }

        private native void native_close(long _nativeRef);

        @Override
        public void alertPositiveAction() {
            native_alertPositiveAction(this.nativeRef);
        }

        private native void native_alertPositiveAction(long _nativeRef);

        @Override
        public void alertNegativeAction() {
            native_alertNegativeAction(this.nativeRef);
        }

        private native void native_alertNegativeAction(long _nativeRef);

        @Override
        public String userSelectedActions() {
            return native_userSelectedActions(this.nativeRef);
        }

        private native String native_userSelectedActions(long _nativeRef);

        /**
         * getType is the per-instance counterpart of the static getTypeName, and both are answered
         * by native code.
         */
        @Override
        public String getType() {
            return native_getType(this.nativeRef);
        }

        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback observer) {
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public void unregisterObserver(CoreViewModelCallback observer) {
            native_unregisterObserver(this.nativeRef, observer);
        }

        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState() {
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        /**
         * The component and its delegate are passed to native code in one call, which pairs the
         * delegate with that component.
         */
        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate delegate) {
            native_setComponentEventDelegate(this.nativeRef, component, delegate);
        }

        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate delegate);

        /**
         * Forwards the alert identifier and the user's response string, unchanged, to
         * native_alertDialogResponse.
         */
        @Override
        public void alertDialogResponse(String identifier, String response) {
            native_alertDialogResponse(this.nativeRef, identifier, response);
        }

        private native void native_alertDialogResponse(long _nativeRef, String identifier, String response);
    }
}
