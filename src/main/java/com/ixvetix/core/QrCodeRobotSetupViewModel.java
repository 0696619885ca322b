/*
 * Drives a QR-code setup screen: the UI reports scan results, navigation events and alert button
 * presses, and reads the current QrCodeRobotSetupViewState back. CppProxy implements these screen
 * methods and the inherited ones (observers, saved state, dialog responses, component delegate) by
 * passing its handle to matching native methods. The Java proxy holds no screen state of its own.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class QrCodeRobotSetupViewModel extends CoreViewModel {
    public abstract void alertNegativeButtonPressed();

    public abstract void alertPositiveButtonPressed();

    /**
     * The proxy caches nothing, so each call asks the native side for the state.
     */
    public abstract QrCodeRobotSetupViewState currentState();

    public abstract void navigationBackedOutOf();

    public abstract void navigationCanceled();

    public abstract void qrScanningDidFail();

    /**
     * Reports a successful scan together with the scanned value; a failed scan goes through
     * qrScanningDidFail instead, which carries no value.
     */
    public abstract void qrScanningSucceeded(String value);

    /**
     * A static native lookup, separate from the instance getType that CppProxy overrides.
     */
    public static native String getTypeName();

    public static final class CppProxy extends QrCodeRobotSetupViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle aborts construction, which keeps nativeRef nonzero for every native
            // call below.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        /**
         * Neither alert button method takes a dialog or option id, unlike alertDialogResponse,
         * which names both explicitly.
         */
        @Override
        public void alertNegativeButtonPressed()
        {
            native_alertNegativeButtonPressed(this.nativeRef);
        }

        private native void native_alertNegativeButtonPressed(long _nativeRef);

        @Override
        public void alertPositiveButtonPressed()
        {
            native_alertPositiveButtonPressed(this.nativeRef);
        }

        private native void native_alertPositiveButtonPressed(long _nativeRef);

        @Override
        public QrCodeRobotSetupViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native QrCodeRobotSetupViewState native_currentState(long _nativeRef);

        @Override
        public void navigationBackedOutOf()
        {
            native_navigationBackedOutOf(this.nativeRef);
        }

        private native void native_navigationBackedOutOf(long _nativeRef);

        @Override
        public void navigationCanceled()
        {
            native_navigationCanceled(this.nativeRef);
        }

        private native void native_navigationCanceled(long _nativeRef);

        @Override
        public void qrScanningDidFail()
        {
            native_qrScanningDidFail(this.nativeRef);
        }

        private native void native_qrScanningDidFail(long _nativeRef);

        @Override
        public void qrScanningSucceeded(String value)
        {
            native_qrScanningSucceeded(this.nativeRef, value);
        }

        private native void native_qrScanningSucceeded(long _nativeRef, String value);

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

        /**
         * Nothing on the Java side records registered observers. Removing one goes through
         * unregisterObserver with the observer object.
         */
        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        /**
         * Returns whatever string the native side produces for the saved state; the Java code does
         * not interpret its format.
         */
        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        /**
         * Passes the component and its event delegate to native code in a single call.
         */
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
