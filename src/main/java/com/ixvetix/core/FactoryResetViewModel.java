/*
 * Exposes a factory reset screen's view model to Java. Callers read the current
 * FactoryResetViewState, trigger loading and the reset, and report each way an alert dialog can
 * close or be answered. CppProxy carries out every call by passing its native handle and the
 * arguments to a matching native method and returning that method's result. It also forwards
 * observer registration, state saving, component event delegates and a dialog response keyed by
 * action and button ids. getTypeName is static native, so the type name is read from native code
 * without an instance.
 */
package com.ixvetix.core;

public abstract class FactoryResetViewModel extends CoreViewModel {
    public abstract FactoryResetViewState currentState();

    public abstract void load();

    public abstract void resetAsset();

    public abstract void alertDialogCancelled();

    public abstract void alertDialogDismissed();

    public abstract void alertDialogPositiveButtonPressed();

    public abstract void alertDialogNeutralButtonPressed();

    public abstract void alertDialogNegativeButtonPressed();

    public static native String getTypeName();

    public static final class CppProxy extends FactoryResetViewModel {
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);
        /**
         * Takes the native handle this proxy will forward every call with.
         */
        private CppProxy(long nativeRef)
        {
            // Zero means no native object, so construction fails here rather than on a later call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            com.snapchat.djinni.NativeObjectManager.register(this, nativeRef);
        }
        public static native void nativeDestroy(long nativeRef);
        private native FactoryResetViewState native_currentState(long _nativeRef);
        /**
         * Each call goes to native code; the proxy keeps no cached state, so two calls can return
         * different objects.
         */
        public FactoryResetViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        private native void native_load(long _nativeRef);
        public void load()
        {
            native_load(this.nativeRef);
        }
        private native void native_resetAsset(long _nativeRef);
        /**
         * Carries no arguments; which asset is reset is decided by the native view model.
         */
        public void resetAsset()
        {
            native_resetAsset(this.nativeRef);
        }
        private native void native_alertDialogCancelled(long _nativeRef);
        /**
         * Each dialog outcome has its own argument-free native method, unlike alertDialogResponse,
         * which names the action and button as strings.
         */
        public void alertDialogCancelled()
        {
            native_alertDialogCancelled(this.nativeRef);
        }
        private native void native_alertDialogDismissed(long _nativeRef);
        public void alertDialogDismissed()
        {
            native_alertDialogDismissed(this.nativeRef);
        }
        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);
        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogNeutralButtonPressed(long _nativeRef);
        public void alertDialogNeutralButtonPressed()
        {
            native_alertDialogNeutralButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogNegativeButtonPressed(long _nativeRef);
        public void alertDialogNegativeButtonPressed()
        {
            native_alertDialogNegativeButtonPressed(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback coreViewModelObserver);
        /**
         * The observer is handed to native code as is; unregisterObserver takes the same kind of
         * object, so callers keep a reference to it in order to remove it later.
         */
        public void registerObserver(CoreViewModelCallback coreViewModelObserver)
        {
            native_registerObserver(this.nativeRef, coreViewModelObserver);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback coreViewModelObserver);
        public void unregisterObserver(CoreViewModelCallback coreViewModelObserver)
        {
            native_unregisterObserver(this.nativeRef, coreViewModelObserver);
        }
        private native String native_saveState(long _nativeRef);
        /**
         * Returns the native side's saved state as a String whose format is set by native code.
         */
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate delegate);
        /**
         * Passes the component and its delegate together, so native code can route events from
         * that component to that delegate.
         */
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, delegate);
        }
        private native void native_alertDialogResponse(long _nativeRef, String actionId, String buttonId);
        public void alertDialogResponse(String actionId, String buttonId)
        {
            native_alertDialogResponse(this.nativeRef, actionId, buttonId);
        }
    }
}
