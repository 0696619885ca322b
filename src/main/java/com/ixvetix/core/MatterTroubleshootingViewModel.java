/*
 * Abstract view model for the Matter troubleshooting view whose behaviour lives in native code,
 * reached through the nested CppProxy. Callers pass an identifier to initialize, observe changes
 * through registerObserver, read currentState to render items and action buttons, and report taps
 * through actionButtonPressed. Each proxy method passes the stored native handle plus its
 * arguments straight to a matching native method. The Java side therefore holds no view state of
 * its own.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * View model for the Matter troubleshooting view.
 */
public abstract class MatterTroubleshootingViewModel extends CoreViewModel {
    /**
     * Retrieve the view model's current state.
     */
    public abstract MatterTroubleshootingViewState currentState();

    /**
     * Initialize the view model with the given identifier.
     */
    public abstract void initialize(int identifier);

    /**
     * Handle user interaction with one of the action buttons. |actionButtonIndex| is
     * the index on mActionButtons from MatterTroubleshootingViewState.
     */
    public abstract void actionButtonPressed(int actionButtonIndex);

    /**
     * Static native method, resolved through JNI rather than through any instance handle.
     */
    public static native String getTypeName();

    /**
     * Java-side handle to a native view model. The constructor is private, so no Java code outside
     * this class can build one directly.
     */
    public static final class CppProxy extends MatterTroubleshootingViewModel {
        /**
         * Opaque native pointer passed as the first argument of every native_ call; it is never
         * zero after construction.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle is rejected before registration, so no proxy ever wraps a zero
            // pointer.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registers the proxy and its handle with the djinni NativeObjectManager. This runs
            // only after the zero check, so a rejected handle is never registered.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
        public MatterTroubleshootingViewState currentState() {
            return native_currentState(this.nativeRef);
        }
        private native MatterTroubleshootingViewState native_currentState(long _nativeRef);

        public void initialize(int identifier) {
            native_initialize(this.nativeRef, identifier);
        }
        private native void native_initialize(long _nativeRef, int identifier);

        /**
         * The index is not range-checked on the Java side before it crosses to native code.
         */
        public void actionButtonPressed(int actionButtonIndex) {
            native_actionButtonPressed(this.nativeRef, actionButtonIndex);
        }
        private native void native_actionButtonPressed(long _nativeRef, int actionButtonIndex);

        public String getType() {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback viewModelCallback) {
            native_registerObserver(this.nativeRef, viewModelCallback);
        }
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback viewModelCallback);

        @Override
        public void unregisterObserver(CoreViewModelCallback viewModelCallback) {
            native_unregisterObserver(this.nativeRef, viewModelCallback);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback viewModelCallback);

        @Override
        public String saveState() {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent uiComponent, UIComponentEventDelegate eventDelegate) {
            native_setComponentEventDelegate(this.nativeRef, uiComponent, eventDelegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent uiComponent, UIComponentEventDelegate eventDelegate);

        @Override
        public void alertDialogResponse(String dialogId, String dialogResponse) {
            native_alertDialogResponse(this.nativeRef, dialogId, dialogResponse);
        }
        private native void native_alertDialogResponse(long _nativeRef, String dialogId, String dialogResponse);
    }
}
