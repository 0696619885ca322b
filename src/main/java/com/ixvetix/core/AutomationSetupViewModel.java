/*
 * View model for automation setup. UI events such as the connect toggle, email confirmation,
 * privacy link and location FAQ requests are sent in, currentState reads an
 * AutomationSetupViewState, and resolveNavigationAction maps one string to another. CppProxy
 * implements every method, including those inherited from CoreViewModel, by forwarding its native
 * handle and arguments to a native method. No logic or state sits in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AutomationSetupViewModel extends CoreViewModel {
    /**
     * Methods that take a String pass the value unchanged and do not check or trim it, so null or
     * empty input reaches native code as is.
     */
    public abstract void automationConnected(String value);

    public abstract void connectButtonToggled();

    public abstract AutomationSetupViewState currentState();

    public abstract void emailAddressConfirmed(String value);

    public abstract void privacyPolicyLinkPressed();

    public abstract void requestLocationPermissionsFaq();

    /**
     * The only method here that both takes and returns a String. The result comes straight from
     * the native call.
     */
    public abstract String resolveNavigationAction(String value);

    /**
     * Static and native, so it can be called without an instance, unlike the instance method
     * getType that CppProxy forwards.
     */
    public static native String getTypeName();

    public static final class CppProxy extends AutomationSetupViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before the field is set, so no forwarding method ever sees
            // zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void automationConnected(String value)
        {
            native_automationConnected(this.nativeRef, value);
        }

        private native void native_automationConnected(long _nativeRef, String value);

        @Override
        public void connectButtonToggled()
        {
            // Takes no argument, and the proxy holds no toggle state of its own.
            native_connectButtonToggled(this.nativeRef);
        }

        private native void native_connectButtonToggled(long _nativeRef);

        @Override
        public AutomationSetupViewState currentState()
        {
            // Each call crosses into native code again, and the proxy keeps no cached state.
            return native_currentState(this.nativeRef);
        }

        private native AutomationSetupViewState native_currentState(long _nativeRef);

        @Override
        public void emailAddressConfirmed(String value)
        {
            native_emailAddressConfirmed(this.nativeRef, value);
        }

        private native void native_emailAddressConfirmed(long _nativeRef, String value);

        @Override
        public void privacyPolicyLinkPressed()
        {
            native_privacyPolicyLinkPressed(this.nativeRef);
        }

        private native void native_privacyPolicyLinkPressed(long _nativeRef);

        @Override
        public void requestLocationPermissionsFaq()
        {
            native_requestLocationPermissionsFaq(this.nativeRef);
        }

        private native void native_requestLocationPermissionsFaq(long _nativeRef);

        @Override
        public String resolveNavigationAction(String value)
        {
            return native_resolveNavigationAction(this.nativeRef, value);
        }

        private native String native_resolveNavigationAction(long _nativeRef, String value);

        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            // Both ids are passed in the order received, and neither is validated here.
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
            // Observers are handed to native code instead of being stored in a Java list, so
            // pairing register and unregister calls is handled on the native side.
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
