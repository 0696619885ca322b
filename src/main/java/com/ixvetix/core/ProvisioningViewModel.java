/*
 * Declares the provisioning view model as an abstract contract on top of CoreViewModel, and
 * CppProxy implements it by forwarding each call to native code identified by nativeRef. Callers
 * pass provisioning and asset parameters, a start step and a discovery type through initialize,
 * begin the flow with startProvisioning, and report button, alert, dialog, back, help, close and
 * list events. The state is read back through currentState, while observers, saved state,
 * component delegates and alert responses go through the inherited CoreViewModel methods. The
 * proxy holds no Java-side logic or state beyond the handle, so every result comes from native
 * code unchanged.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ProvisioningViewModel extends CoreViewModel {

    /**
    * Initializes the ViewModel with the provisioning parameters.
    */
    public abstract void initialize(
            ProvisioningInfo provisioningInfo,
            AssetInfo assetInfo,
            String startStep,
            boolean isAdditionalTask,
            String discoveryType);

    /**
    * Use this method to start the robot provisioning flow.
    */
    public abstract void startProvisioning();

    /**
    * Returns the current ProvisioningViewState from the ViewModel.
    */
    public abstract ProvisioningViewState currentState();

    /**
    * Called by UI to report primary button pressed.
    */
    public abstract void primaryButtonPressed();

    /**
    * Called by UI to report secondary button pressed.
    */
    public abstract void secondaryButtonPressed();

    /**
    * Called by UI to report the alert OK button pressed.
    */
    public abstract void okAlertButtonPressed();

    /**
    * Called by UI to report the alert neutral button pressed.
    */
    public abstract void neutralAlertButtonPressed();

    /**
    * Notify the ViewModel that dialog has dismissed.
    */
    public abstract void dialogDismissed();

    /**
    * Handle back button pressed. Returns `true` if consumed.
    */
    public abstract boolean onBackPressed();

    /**
    * Handle help button pressed. Returns `true` if consumed.
    */
    public abstract boolean onHelpPressed();

    /**
    * Handle Close button pressed.
    */
    public abstract void onClosePressed();

    /**
    * Handle list item click. Pass index in the inner arrays.
    */
    public abstract void onItemClick(int innerIndex);

    /**
    * UI should call this method on each recreation.
    */
    public abstract void onStarted();

    /**
    * Returns `String` identifier of `CoreViewModel` subclass.
    */
    public static native String getTypeName();

    /**
     * Every override forwards to a private native method named with a native_ prefix, passing
     * nativeRef first; a method added to the contract needs both an override and a matching native
     * declaration here.
     */
    public static final class CppProxy extends ProvisioningViewModel
    {
        /**
         * Handle of the native view model, fixed for the proxy's lifetime and never zero once
         * construction succeeds.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle stands for no native object, so construction fails before anything is
            // stored or registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration comes last so the manager receives the already-validated handle, which
            // djinni uses to call nativeDestroy after the proxy becomes unreachable.
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void initialize(ProvisioningInfo provisioningInfo, AssetInfo assetInfo, String startStep, boolean isAdditionalTask, String discoveryType)
        {
            // Arguments go to native code exactly as given; the proxy checks none of them for
            // null.
            native_initialize(this.nativeRef, provisioningInfo, assetInfo, startStep, isAdditionalTask, discoveryType);
        }
        private native void native_initialize(long nativeRef, ProvisioningInfo provisioningInfo, AssetInfo assetInfo, String startStep, boolean isAdditionalTask, String discoveryType);

        @Override
        public void startProvisioning()
        {
            native_startProvisioning(this.nativeRef);
        }
        private native void native_startProvisioning(long nativeRef);

        @Override
        public ProvisioningViewState currentState()
        {
            // The proxy keeps no copy of the state, so each call makes a fresh native call.
            return native_currentState(this.nativeRef);
        }
        private native ProvisioningViewState native_currentState(long nativeRef);

        @Override
        public void primaryButtonPressed()
        {
            native_primaryButtonPressed(this.nativeRef);
        }
        private native void native_primaryButtonPressed(long nativeRef);

        @Override
        public void secondaryButtonPressed()
        {
            native_secondaryButtonPressed(this.nativeRef);
        }
        private native void native_secondaryButtonPressed(long nativeRef);

        @Override
        public void okAlertButtonPressed()
        {
            native_okAlertButtonPressed(this.nativeRef);
        }
        private native void native_okAlertButtonPressed(long nativeRef);

        @Override
        public void neutralAlertButtonPressed()
        {
            native_neutralAlertButtonPressed(this.nativeRef);
        }
        private native void native_neutralAlertButtonPressed(long nativeRef);

        @Override
        public void dialogDismissed()
        {
            native_dialogDismissed(this.nativeRef);
        }
        private native void native_dialogDismissed(long nativeRef);

        @Override
        public boolean onBackPressed()
        {
            // The boolean comes straight from native code; false tells the caller the back press
            // was not consumed and is still its own to handle.
            return native_onBackPressed(this.nativeRef);
        }
        private native boolean native_onBackPressed(long nativeRef);

        @Override
        public boolean onHelpPressed()
        {
            return native_onHelpPressed(this.nativeRef);
        }
        private native boolean native_onHelpPressed(long nativeRef);

        @Override
        public void onClosePressed()
        {
            native_onClosePressed(this.nativeRef);
        }
        private native void native_onClosePressed(long nativeRef);

        @Override
        public void onItemClick(int innerIndex)
        {
            // The proxy does no bounds check, so native code receives innerIndex unchanged, even
            // when it is negative.
            native_onItemClick(this.nativeRef, innerIndex);
        }
        private native void native_onItemClick(long nativeRef, int innerIndex);

        @Override
        public void onStarted()
        {
            native_onStarted(this.nativeRef);
        }
        private native void native_onStarted(long nativeRef);

        @Override
        public String getType()
        {
            // Instance counterpart of the static getTypeName; both answers come from native code.
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            // The observer object is forwarded as given; the proxy keeps no observer list of its
            // own, so pairing registration with unregisterObserver is left to the caller and
            // native code.
            native_registerObserver(this.nativeRef, observer);
        }
        private native void native_registerObserver(long nativeRef, CoreViewModelCallback observer);

        @Override
        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }
        private native void native_unregisterObserver(long nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState()
        {
            // The saved state is a String produced by native code and returned without being read
            // or changed here.
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate eventDelegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, eventDelegate);
        }
        private native void native_setComponentEventDelegate(long nativeRef, UIComponent component, UIComponentEventDelegate eventDelegate);

        @Override
        public void alertDialogResponse(String alertId, String responseId)
        {
            // Both identifiers pass through unchanged, so their meaning and validation live
            // entirely in native code.
            native_alertDialogResponse(this.nativeRef, alertId, responseId);
        }
        private native void native_alertDialogResponse(long nativeRef, String alertId, String responseId);

        /**
         * Static and given only the raw handle, so the native view model can be freed without a
         * live proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
