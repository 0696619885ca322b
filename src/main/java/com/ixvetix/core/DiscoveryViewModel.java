/*
 * Declares the discovery screen's view model: initialize takes provisioning info, a models URL and
 * a timeout, start begins discovery, the other methods receive button, dialog and list-item
 * events, and currentState supplies what to render. In CppProxy, each method passes the stored
 * native handle and its arguments to a matching private native method and returns that result
 * unchanged, so behavior and state live on the native side. The inherited CoreViewModel methods
 * are forwarded the same way.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ViewModel for presenting list of discovered assets during setup.
 */
public abstract class DiscoveryViewModel extends CoreViewModel {

    /**
     * Initializes the viewmodel
     */
    public abstract void initialize(ProvisioningInfo provisioningInfo, String modelsUrl, int discoveryTimeout);

    /**
     * The current state of the view.
     */
    public abstract DiscoveryViewState currentState();

    /**
     * Start discovery
     */
    public abstract void start();

    /**
     * Primary button pressed.
     */
    public abstract void primaryButtonPressed();

    /**
     * The back button in the nav bar has been pressed. Returns whether the app
     * should pop the current activity from the stack.
     */
    public abstract boolean onBackPressed();

    /**
     * Help button pressed.
     */
    public abstract boolean onHelpPressed();

    /**
     * Close button pressed.
     */
    public abstract void onClosePressed();

    /**
     * Inform the view model that an alert dialog's OK button was pressed.
     */
    public abstract void okAlertButtonPressed();

    /**
     * Inform the view model that an alert dialog's Cancel button was pressed.
     */
    public abstract void cancelAlertButtonPressed();

    public abstract void neutralAlertButtonPressed();

    public abstract void dialogDismissed();

    /**
     * View has been clicked.
     */
    public abstract void onItemClick(int position);

    /**
     * Type name of this view model.
     */
    public static native String getTypeName();

    /**
     * Every override follows one pattern: it calls its private native twin with nativeRef first,
     * then the original arguments. There is no Java-side checking or caching, so each call crosses
     * into native code.
     */
    public static final class CppProxy extends DiscoveryViewModel {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle is refused because every forwarding method hands nativeRef to native
            // code; throwing here means no proxy can exist carrying it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration passes the proxy together with its handle to NativeObjectManager so the
            // native object can be managed for this proxy's lifetime. nativeRef is final, so it
            // never changes after this point.
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void initialize(ProvisioningInfo provisioningInfo, String modelsUrl, int discoveryTimeout) {
            native_initialize(this.nativeRef, provisioningInfo, modelsUrl, discoveryTimeout);
        }

        private native void native_initialize(long _nativeRef, ProvisioningInfo provisioningInfo, String modelsUrl, int discoveryTimeout);

        @Override
        public DiscoveryViewState currentState() {
            // Returns whatever the native side builds on this call, with nothing cached. Two calls
            // may therefore return different objects, and DiscoveryViewState.equals tells whether
            // the content changed.
            return native_currentState(this.nativeRef);
        }

        private native DiscoveryViewState native_currentState(long _nativeRef);

        @Override
        public void primaryButtonPressed() {
            native_primaryButtonPressed(this.nativeRef);
        }

        private native void native_primaryButtonPressed(long _nativeRef);

        @Override
        public void start() {
            native_start(this.nativeRef);
        }

        private native void native_start(long _nativeRef);

        @Override
        public boolean onBackPressed() {
            return native_onBackPressed(this.nativeRef);
        }

        private native boolean native_onBackPressed(long _nativeRef);

        @Override
        public boolean onHelpPressed() {
            // Apart from onBackPressed, this is the only button handler that returns a value; the
            // boolean comes unchanged from native code.
            return native_onHelpPressed(this.nativeRef);
        }

        private native boolean native_onHelpPressed(long _nativeRef);

        @Override
        public void onClosePressed() {
            native_onClosePressed(this.nativeRef);
        }

        private native void native_onClosePressed(long _nativeRef);

        @Override
        public void okAlertButtonPressed() {
            native_okAlertButtonPressed(this.nativeRef);
        }

        private native void native_okAlertButtonPressed(long _nativeRef);

        @Override
        public void cancelAlertButtonPressed() {
            native_cancelAlertButtonPressed(this.nativeRef);
        }

        private native void native_cancelAlertButtonPressed(long _nativeRef);

        @Override
        public void neutralAlertButtonPressed() {
            native_neutralAlertButtonPressed(this.nativeRef);
        }

        private native void native_neutralAlertButtonPressed(long _nativeRef);

        @Override
        public void dialogDismissed() {
            native_dialogDismissed(this.nativeRef);
        }

        private native void native_dialogDismissed(long _nativeRef);

        @Override
        public void onItemClick(int position) {
            // The position is forwarded without any bounds check here, so range handling is left
            // entirely to the native side.
            native_onItemClick(this.nativeRef, position);
        }

        private native void native_onItemClick(long _nativeRef, int position);

        @Override
        public String getType() {
            return native_getType(this.nativeRef);
        }

        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback observer) {
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public void unregisterObserver(CoreViewModelCallback observer) {
            native_unregisterObserver(this.nativeRef, observer);
        }

        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState() {
            // The saved state is a string produced natively; this proxy neither reads nor stores
            // it.
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate delegate) {
            native_setComponentEventDelegate(this.nativeRef, component, delegate);
        }

        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate delegate);

        @Override
        public void alertDialogResponse(String bundleKey, String buttonLabel) {
            // bundleKey and buttonLabel are passed as given, with no null checks on the Java side.
            native_alertDialogResponse(this.nativeRef, bundleKey, buttonLabel);
        }

        private native void native_alertDialogResponse(long _nativeRef, String bundleKey, String buttonLabel);

        /**
         * It is static and keyed by handle, so it can release a native object without a live proxy
         * instance.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
