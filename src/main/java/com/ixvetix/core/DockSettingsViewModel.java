/*
 * Defines a view model for the dock settings menu whose behaviour lives in native code. CppProxy
 * forwards each call, both its own and those inherited from CoreViewModel, to a private native
 * method along with its stored handle. Callers call load, read currentState for a
 * DockSettingsViewState, and report menu choices through dockSettingItemSelected.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DockSettingsViewModel extends CoreViewModel {
    /**
     * @return the name of the concrete DockSettingsViewModel type.
     */
    static public native String getTypeName();

    public abstract void load();

    public abstract DockSettingsViewState currentState();

    public abstract void dockSettingItemSelected(MenuItemDescriptor item);

    public static final class CppProxy extends DockSettingsViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before it is stored or registered; being private, the
            // constructor cannot be called from other Java classes.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void load()
        {
            // Returns nothing, so what loading produces has to be read back through currentState.
            native_load(this.nativeRef);
        }
        private native void native_load(long _nativeRef);

        @Override
        public DockSettingsViewState currentState()
        {
            // Each call crosses into native code; DockSettingsViewState defines value equality, so
            // successive results can be compared with equals to detect a change.
            return native_currentState(this.nativeRef);
        }
        private native DockSettingsViewState native_currentState(long _nativeRef);

        @Override
        public void dockSettingItemSelected(MenuItemDescriptor item)
        {
            // The item is passed through as given, with no Java-side check that it appears in the
            // current state's dock settings.
            native_dockSettingItemSelected(this.nativeRef, item);
        }
        private native void native_dockSettingItemSelected(long _nativeRef, MenuItemDescriptor item);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            // Registration, like removal below, happens entirely on the native side with no
            // Java-side bookkeeping.
            native_registerObserver(this.nativeRef, observer);
        }
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);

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

        @Override
        public void alertDialogResponse(String actionId, String key)
        {
            // Both the action id and the key are forwarded untouched.
            native_alertDialogResponse(this.nativeRef, actionId, key);
        }
        private native void native_alertDialogResponse(long _nativeRef, String actionId, String key);
    }
}
