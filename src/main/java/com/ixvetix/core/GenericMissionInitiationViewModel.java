package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** State Management for generic mission inititation screen. */
public abstract class GenericMissionInitiationViewModel extends CoreViewModel {
    /**
     * Static and native, so it answers without a proxy instance.
     */
    public static native String getTypeName();

    /**Provides the current state of a form
     * @return The current state for the generic form view model
    * */
    public abstract GenericMissionInitiationViewState currentState();

    /** Completes the form loading process
     * A form needs to be loaded before using or presenting it
     * @param capabilityDescriptorJSON The mission capabilities (commands and parameters) required to build the UI
     */
    public abstract void load(String capabilityDescriptorJSON);

    /**Notifies the form view model that the cell with option at a specific index is selected
     * @param optionsDescriptorIndex Specifies the specific row of the mission capability command that was pressed
     * @param commandDescriptorIndex Specifces the specific command row of the mission capability that has multiple commands rows
     * */
    public abstract void singleSelectionChanged(int optionsDescriptorIndex, int commandDescriptorIndex);

    /**
     * The Java side of a native mission-initiation view model. Calls forward nativeRef and
     * arguments to the native side. Only the handle is kept here.
     */
    public static final class CppProxy extends GenericMissionInitiationViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private. A zero handle throws before registration, so nothing invalid is ever tracked.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Hands the handle to NativeObjectManager, which releases it after this proxy becomes
            // unreachable.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static release entry point, called with the raw handle and no proxy.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public GenericMissionInitiationViewState currentState()
        {
            // Not cached. Each call reads the current native state.
            return native_currentState(this.nativeRef);
        }
        private native GenericMissionInitiationViewState native_currentState(long _nativeRef);

        @Override
        public void load(String capabilityDescriptorJSON)
        {
            // The JSON is passed as an unparsed string. Parsing and any failure handling happen on
            // the native side.
            native_load(this.nativeRef, capabilityDescriptorJSON);
        }
        private native void native_load(long _nativeRef, String capabilityDescriptorJSON);

        @Override
        public void singleSelectionChanged(int optionsDescriptorIndex, int commandDescriptorIndex)
        {
            // Argument order matters: the options row index comes first and the command index
            // second. Both are ints, so swapping them still compiles.
            native_singleSelectionChanged(this.nativeRef, optionsDescriptorIndex, commandDescriptorIndex);
        }
        private native void native_singleSelectionChanged(long _nativeRef, int optionsDescriptorIndex, int commandDescriptorIndex);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback callback)
        {
            // Unregister later with the same callback object.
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
        public void setComponentEventDelegate(UIComponent forComponent, UIComponentEventDelegate eventDelegate)
        {
            native_setComponentEventDelegate(this.nativeRef, forComponent, eventDelegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent forComponent, UIComponentEventDelegate eventDelegate);

        @Override
        public void alertDialogResponse(String type, String data)
        {
            native_alertDialogResponse(this.nativeRef, type, data);
        }
        private native void native_alertDialogResponse(long _nativeRef, String type, String data);
    }
}
