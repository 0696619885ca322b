package com.ixvetix.core;

import androidx.annotation.NonNull;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** Defines the contract that the MatterConnectedAssetsViewModels implement. */
public abstract class MatterConnectedAssetsViewModel extends CoreViewModel {

    /** Called when the configuration changed event will be generated, the view model should start its
     work and notify the delegate when the state changes */
    public abstract void load();

    /** Return current representation of immutable view state */
    @NonNull
    public abstract MatterConnectedAssetsViewState currentState();

    /** Called when the user pressed the back button on the UI, to let the view model act */
    public abstract void backButtonPressed();

    /** Called when the user pressed on a device, to let the view model act */
    public abstract void assetSelected(@NonNull String assetId);

    /** The type name for the view model returned by getType() */
    public static native String getTypeName();

    /**
     * Java face of a view model that lives in native code. Every call below forwards to native
     * with the stored handle and adds no logic of its own.
     */
    public static final class CppProxy extends MatterConnectedAssetsViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no other Java code can build a proxy.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected at construction, so every native_ call below always
            // receives a non-zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Hands the handle to NativeObjectManager so the native side is released together with
            // this proxy. nativeDestroy is the matching release call.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
        public void load()
        {
            native_load(this.nativeRef);
        }
        private native void native_load(long _nativeRef);

        public MatterConnectedAssetsViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        private native MatterConnectedAssetsViewState native_currentState(long _nativeRef);

        public void assetSelected(String assetId)
        {
            native_assetSelected(this.nativeRef, assetId);
        }
        private native void native_assetSelected(long _nativeRef, String assetId);

        public void backButtonPressed()
        {
            native_backButtonPressed(this.nativeRef);
        }
        private native void native_backButtonPressed(long _nativeRef);

        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        /**
         * Registration and removal both go through native; this class keeps no observer list of
         * its own.
         */
        public void registerObserver(CoreViewModelCallback observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);

        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, delegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate delegate);

        public void alertDialogResponse(String buttonId, String inputText)
        {
            native_alertDialogResponse(this.nativeRef, buttonId, inputText);
        }
        private native void native_alertDialogResponse(long _nativeRef, String buttonId, String inputText);
    }
}
