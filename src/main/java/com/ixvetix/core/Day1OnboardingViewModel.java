/*
 * Java face of a native view model that drives first-day onboarding. Beyond the CoreViewModel
 * contract it takes setup input such as a SKU, a script id, location data and screen-opened
 * events. It also triggers bundle downloading and update retries, and resolves navigation action
 * strings. CppProxy implements each abstract method, inherited ones included, by passing its
 * handle and arguments to a private native method, so the Java layer holds no onboarding state and
 * enforces no call order.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Day1OnboardingViewModel extends CoreViewModel {
    /**
     * currentState and getCurrentState each call their own native method, and nothing in Java
     * makes them return the same object.
     */
    public abstract Day1OnboardingViewState currentState();

    public abstract String getAssetId();

    public abstract Day1OnboardingViewState getCurrentState();

    public abstract void locationReceived(LocationData locationData);

    public abstract void navigationFinished();

    /**
     * Takes an action string and returns another string from native code, and Java applies no
     * mapping of its own.
     */
    public abstract String resolveNavigationAction(String value);

    public abstract void retryUpdatePressed();

    public abstract void screenOpened(String value);

    public abstract void setupSku(String value);

    public abstract void skipDefaultLoadingScreen();

    public abstract void startBundleDownloading();

    public abstract void startWithScriptId(String value);

    /**
     * Static, so the type name is available before any instance exists, unlike the per-instance
     * getType.
     */
    public static native String getTypeName();

    public static final class CppProxy extends Day1OnboardingViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so only this class or native code through JNI can build a proxy. A zero handle
         * throws before NativeObjectManager registration, so forwarding never passes 0.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and keyed by the handle alone, which lets the native object be released without a
         * proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public Day1OnboardingViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native Day1OnboardingViewState native_currentState(long _nativeRef);

        @Override
        public String getAssetId()
        {
            return native_getAssetId(this.nativeRef);
        }

        private native String native_getAssetId(long _nativeRef);

        @Override
        public Day1OnboardingViewState getCurrentState()
        {
            return native_getCurrentState(this.nativeRef);
        }

        private native Day1OnboardingViewState native_getCurrentState(long _nativeRef);

        @Override
        public void locationReceived(LocationData locationData)
        {
            // The LocationData object goes to native code as it is, with no Java-side null check.
            native_locationReceived(this.nativeRef, locationData);
        }

        private native void native_locationReceived(long _nativeRef, LocationData locationData);

        @Override
        public void navigationFinished()
        {
            native_navigationFinished(this.nativeRef);
        }

        private native void native_navigationFinished(long _nativeRef);

        @Override
        public String resolveNavigationAction(String value)
        {
            return native_resolveNavigationAction(this.nativeRef, value);
        }

        private native String native_resolveNavigationAction(long _nativeRef, String value);

        @Override
        public void retryUpdatePressed()
        {
            native_retryUpdatePressed(this.nativeRef);
        }

        private native void native_retryUpdatePressed(long _nativeRef);

        @Override
        public void screenOpened(String value)
        {
            // screenOpened, setupSku and startWithScriptId each pass their single string
            // unchanged, and Java checks none of them for null or empty.
            native_screenOpened(this.nativeRef, value);
        }

        private native void native_screenOpened(long _nativeRef, String value);

        @Override
        public void setupSku(String value)
        {
            native_setupSku(this.nativeRef, value);
        }

        private native void native_setupSku(long _nativeRef, String value);

        @Override
        public void skipDefaultLoadingScreen()
        {
            native_skipDefaultLoadingScreen(this.nativeRef);
        }

        private native void native_skipDefaultLoadingScreen(long _nativeRef);

        @Override
        public void startBundleDownloading()
        {
            native_startBundleDownloading(this.nativeRef);
        }

        private native void native_startBundleDownloading(long _nativeRef);

        @Override
        public void startWithScriptId(String value)
        {
            native_startWithScriptId(this.nativeRef, value);
        }

        private native void native_startWithScriptId(long _nativeRef, String value);

        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            // These inherited overrides are separate from CoreViewModel.CppProxy, so the two
            // forwarding paths share no code.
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
            // The observer reference goes to native code, and Java keeps no list of observers.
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
