/*
 * Declares what the Mission Start Selector screen can ask its view model for: the current state, a
 * load request, and reactions to the dock, viewpoint, dismiss and alert-dialog actions. CppProxy
 * implements each of them by passing its native handle to a private native method of the same
 * name. Results, such as the HomeMonitoringMissionStartSelectorViewState from currentState, and
 * the effects of every press come from that native code. Observer callbacks and component
 * delegates are also handed straight to native code.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract, so Java code works against this type, while CppProxy is the implementation shown here.
 */
public abstract class HomeMonitoringMissionStartSelectorViewModel extends CoreViewModel {

    /**
     * Static and native: the type name comes from native code without needing an instance.
     */
    public static native String getTypeName();

    /**
     * Returns the state snapshot the screen should render, as produced by native code.
     */
    public abstract HomeMonitoringMissionStartSelectorViewState currentState();

    public abstract void load();

    /** Handle starting a mission from the dock. */
    public abstract void startFromDockPressed();

    /** Handle starting a mission from a viewpoint. */
    public abstract void startFromViewpointPressed();

    /** Handle dismissing this view controller. */
    public abstract void dismissPressed();

    /** Handle alert dialog positive button pressed. */
    public abstract void alertDialogPositiveButtonPressed();

    /** Handle cancelling the alert dialog. */
    public abstract void alertDialogCancelled();

    /**
     * Wraps one native object identified by nativeRef; every override forwards to a native method
     * with that handle and adds no logic of its own.
     */
    public static final class CppProxy extends HomeMonitoringMissionStartSelectorViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no other Java class can create a proxy; the handle must come from outside
         * Java code.
         */
        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before anything is stored or registered, so every proxy that
            // exists holds a nonzero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registers the proxy with its handle in NativeObjectManager after the field is set,
            // so the manager sees the final value.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and takes only the handle, so it can release a native object without a proxy
         * instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public HomeMonitoringMissionStartSelectorViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        private native HomeMonitoringMissionStartSelectorViewState native_currentState(long _nativeRef);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }
        private native void native_load(long _nativeRef);

        @Override
        public void startFromDockPressed()
        {
            native_startFromDockPressed(this.nativeRef);
        }
        private native void native_startFromDockPressed(long _nativeRef);

        @Override
        public void startFromViewpointPressed()
        {
            native_startFromViewpointPressed(this.nativeRef);
        }
        private native void native_startFromViewpointPressed(long _nativeRef);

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
        public void alertDialogCancelled()
        {
            native_alertDialogCancelled(this.nativeRef);
        }
        private native void native_alertDialogCancelled(long _nativeRef);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        /**
         * The callback object itself is passed to native code; unregisterObserver sends the same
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
         * Both strings go to native code unchanged; the proxy does not check them.
         */
        @Override
        public void alertDialogResponse(String method, String _response)
        {
            native_alertDialogResponse(this.nativeRef, method, _response);
        }
        private native void native_alertDialogResponse(long _nativeRef, String method, String _response);
    }
}
