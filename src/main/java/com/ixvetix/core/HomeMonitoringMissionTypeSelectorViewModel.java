/*
 * Declares what the Mission Type Selector screen can ask its view model for: the current state, a
 * load request, the choice of a mission type by integer option, dismissal and the alert dialog's
 * positive button. CppProxy implements each operation by passing its native handle, plus any
 * argument, to a private native method. The Java layer keeps only that handle, so state,
 * validation and the effects of every press are decided in native code. Observers and component
 * delegates are forwarded the same way.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract, so callers depend on this type, while CppProxy is the implementation shown.
 */
public abstract class HomeMonitoringMissionTypeSelectorViewModel extends CoreViewModel {

    /**
     * Static and native, so the type name is available without an instance.
     */
    public static native String getTypeName();

    public abstract HomeMonitoringMissionTypeSelectorViewState currentState();

    public abstract void load();

    /** Handle the pressing of an option from the mission type selector. */
    public abstract void missionTypeSelectorPressed(int selectedMissionTypeOption);

    /** Handle dismissing this view controller. */
    public abstract void dismissPressed();

    /** Handle the pressing of the positive button on the alert dialog. */
    public abstract void alertDialogPositiveButtonPressed();

    /**
     * Each instance wraps exactly one native object through nativeRef, and each method forwards to
     * that object.
     */
    public static final class CppProxy extends HomeMonitoringMissionTypeSelectorViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so only code outside Java classes can create proxies, each with a handle it
         * supplies.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle is refused with RuntimeException before registration, so any live
            // proxy has a nonzero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Links the proxy and its handle in NativeObjectManager once the field is assigned.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Takes just the handle, so it can free the native object without an instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public HomeMonitoringMissionTypeSelectorViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        private native HomeMonitoringMissionTypeSelectorViewState native_currentState(long _nativeRef);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }
        private native void native_load(long _nativeRef);

        /**
         * The option index is passed through unchanged; Java checks no range, so out-of-range
         * values reach native code as they are.
         */
        @Override
        public void missionTypeSelectorPressed(int selectedMissionTypeOption)
        {
            native_missionTypeSelectorPressed(this.nativeRef, selectedMissionTypeOption);
        }
        private native void native_missionTypeSelectorPressed(long _nativeRef, int selectedMissionTypeOption);

        @Override
        public void dismissPressed()
        {
            native_dismissPressed(this.nativeRef);
        }
        private native void native_dismissPressed(long _nativeRef);

        @Override
        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        /**
         * Registers the callback object in native code; unregisterObserver must receive the same
         * object to remove it.
         */
        @Override
        public void registerObserver(CoreViewModelCallback callback)
        {
            native_registerObserver(this.nativeRef, callback);
        }
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback callback);

        @Override
        public void unregisterObserver(CoreViewModelCallback callback)
        {
            native_unregisterObserver(this.nativeRef, callback);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback callback);

        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, delegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate delegate);

        /**
         * The method name and response pass to native code without checks or conversion.
         */
        @Override
        public void alertDialogResponse(String method, String _response)
        {
            native_alertDialogResponse(this.nativeRef, method, _response);
        }
        private native void native_alertDialogResponse(long _nativeRef, String method, String _response);
    }
}
