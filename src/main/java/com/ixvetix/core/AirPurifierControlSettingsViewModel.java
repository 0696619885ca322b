/*
 * Declares how a client loads this view model, reads its current
 * AirPurifierControlSettingsViewState, and reports fan speed and fan mode changes as ints. A
 * CppProxy forwards each call, together with its native handle, to a matching native method. No
 * value is validated or transformed in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AirPurifierControlSettingsViewModel extends CoreViewModel {
    public abstract void fanSpeedChanged(int newValue);
    public abstract void fanModeChanged(int newValue);
    public abstract void load();
    public abstract AirPurifierControlSettingsViewState currentState();

    public static native String getTypeName();

    public static final class CppProxy extends AirPurifierControlSettingsViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private and rejects a zero handle. Registration with
         * NativeObjectManager ties release of the native object to nativeDestroy with this same
         * handle.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void fanSpeedChanged(int newValue)
        {
            // The new speed reaches native code unchanged, with no range check in Java.
            native_fanSpeedChanged(this.nativeRef, newValue);
        }
        private native void native_fanSpeedChanged(long nativeRef, int newValue);

        @Override
        public void fanModeChanged(int newValue)
        {
            // The mode arrives as a plain int and is forwarded as is; any mapping from the number
            // to a mode happens outside Java.
            native_fanModeChanged(this.nativeRef, newValue);
        }
        private native void native_fanModeChanged(long nativeRef, int newValue);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }
        private native void native_load(long nativeRef);

        @Override
        public AirPurifierControlSettingsViewState currentState()
        {
            // The state is not cached here, so each call crosses into native code and may return a
            // different object.
            return native_currentState(this.nativeRef);
        }
        private native AirPurifierControlSettingsViewState native_currentState(long nativeRef);

        /**
         * From here on, the overrides implement the six CoreViewModel methods and forward them
         * exactly like the methods above.
         */
        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback obs)
        {
            native_registerObserver(this.nativeRef, obs);
        }
        private native void native_registerObserver(long nativeRef, CoreViewModelCallback obs);

        @Override
        public void unregisterObserver(CoreViewModelCallback obs)
        {
            native_unregisterObserver(this.nativeRef, obs);
        }
        private native void native_unregisterObserver(long nativeRef, CoreViewModelCallback obs);

        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate eventDelegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, eventDelegate);
        }
        private native void native_setComponentEventDelegate(long nativeRef, UIComponent component, UIComponentEventDelegate eventDelegate);

        /**
         * The tag and response strings are passed through as given, with no null or empty checks
         * in Java.
         */
        @Override
        public void alertDialogResponse(String tag, String response)
        {
            native_alertDialogResponse(this.nativeRef, tag, response);
        }
        private native void native_alertDialogResponse(long nativeRef, String tag, String response);
    }
}
