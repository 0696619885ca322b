/*
 * Exposes the Wi-Fi setup screen's logic, which runs in native code, to Java. The abstract class
 * names the user events and the queries a screen makes. CppProxy implements each of them, and the
 * CoreViewModel methods too, by passing its native handle and the arguments to a matching private
 * native method. Java keeps no state beyond that handle, so every read of the state goes to the
 * native side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WifiSetupViewModel extends CoreViewModel {
    public abstract void advancedSettingsUpdated(AdvancedWifiSettings settings);

    public abstract WifiSetupViewState currentState();

    public abstract void dialogDismissed();

    /**
     * The text and flag are passed on unchanged; this class gives the flag no meaning of its own.
     */
    public abstract void networkPasswordUpdated(String text, boolean flag);

    public abstract Object okAlertButtonPressed();

    public abstract boolean onBackPressed();

    public abstract Object onClosePressed();

    public abstract boolean onHelpPressed();

    public abstract void primaryButtonPressed();

    public abstract void secondaryButtonPressed();

    /**
     * A static native lookup, answered without any instance or handle.
     */
    public static native String getTypeName();

    /**
     * A thin forwarder: each method crosses into native code with nativeRef as the first argument
     * and returns whatever the native side gives back.
     */
    public static final class CppProxy extends WifiSetupViewModel
    {
        /**
         * The handle of the native view model; it is fixed for the proxy's lifetime and is never
         * zero.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle would wrap no native object, so it is rejected before registration.
            // The constructor is private, so ordinary Java callers can't build a proxy.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // djinni's NativeObjectManager ties the release of the native object, through
            // nativeDestroy, to this proxy being garbage-collected.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * It is static and takes the handle, so it can run after the proxy itself is gone.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void advancedSettingsUpdated(AdvancedWifiSettings settings)
        {
            // The settings object is handed across as given; nothing is checked on the Java side.
            native_advancedSettingsUpdated(this.nativeRef, settings);
        }

        private native void native_advancedSettingsUpdated(long _nativeRef, AdvancedWifiSettings settings);

        @Override
        public WifiSetupViewState currentState()
        {
            // Each call builds the state on the native side. WifiSetupViewState's fields are
            // final, so a snapshot that a caller holds does not follow later changes.
            return native_currentState(this.nativeRef);
        }

        private native WifiSetupViewState native_currentState(long _nativeRef);

        @Override
        public void dialogDismissed()
        {
            native_dialogDismissed(this.nativeRef);
        }

        private native void native_dialogDismissed(long _nativeRef);

        @Override
        public void networkPasswordUpdated(String text, boolean flag)
        {
            native_networkPasswordUpdated(this.nativeRef, text, flag);
        }

        private native void native_networkPasswordUpdated(long _nativeRef, String text, boolean flag);

        @Override
        public Object okAlertButtonPressed()
        {
            // The native result comes back as a plain Object; callers must know which type to
            // expect.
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
        public Object onClosePressed()
        {
            return native_onClosePressed(this.nativeRef);
        }

        private native Object native_onClosePressed(long _nativeRef);

        @Override
        public boolean onHelpPressed()
        {
            return native_onHelpPressed(this.nativeRef);
        }

        private native boolean native_onHelpPressed(long _nativeRef);

        @Override
        public void primaryButtonPressed()
        {
            native_primaryButtonPressed(this.nativeRef);
        }

        private native void native_primaryButtonPressed(long _nativeRef);

        @Override
        public void secondaryButtonPressed()
        {
            native_secondaryButtonPressed(this.nativeRef);
        }

        private native void native_secondaryButtonPressed(long _nativeRef);

        /**
         * This method and those below it implement CoreViewModel's methods the same way.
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
            // Observers are added and removed on the native side; the proxy keeps no list of them.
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
