/*
 * View model for the automation connection preferences screen. The UI reports events such as
 * device, signal and preference item presses, picker and dialog cancels, and load, and it reads
 * currentState to get an AutomationConnectionPreferencesViewState. CppProxy implements every
 * method, both its own and those inherited from CoreViewModel, by passing its native handle and
 * the arguments to a matching native method. All behavior and state therefore live on the native
 * side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AutomationConnectionPreferencesViewModel extends CoreViewModel {
    public abstract AutomationConnectionPreferencesViewState currentState();

    public abstract void deviceItemPressed(int number);

    /**
     * The cancel and error dialog handlers return Object rather than void. The value comes
     * straight from the native call, and its runtime type is not fixed here.
     */
    public abstract Object devicePickerCancelled();

    public abstract Object errorDialogCancelled();

    public abstract Object errorDialogPositiveButtonPressed();

    public abstract void load(String value);

    /**
     * The names of the two int arguments carry no meaning. The proxy passes them through in the
     * same order.
     */
    public abstract void preferenceItemPressed(int number, int number2);

    public abstract void signalItemPressed(int number);

    public abstract Object signalPickerCancelled();

    /**
     * Static and native, so it needs no instance. It is separate from the instance method getType
     * that CppProxy forwards.
     */
    public static native String getTypeName();

    public static final class CppProxy extends AutomationConnectionPreferencesViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero is refused before the handle is stored or registered, so every forwarding
            // method below can rely on a nonzero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration gives NativeObjectManager this proxy together with its handle, so
            // release of the native object can follow the proxy's lifetime.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public AutomationConnectionPreferencesViewState currentState()
        {
            // The proxy keeps no copy of the state, so two calls may return different snapshots if
            // native data changed between them.
            return native_currentState(this.nativeRef);
        }

        private native AutomationConnectionPreferencesViewState native_currentState(long _nativeRef);

        @Override
        public void deviceItemPressed(int number)
        {
            native_deviceItemPressed(this.nativeRef, number);
        }

        private native void native_deviceItemPressed(long _nativeRef, int number);

        @Override
        public Object devicePickerCancelled()
        {
            return native_devicePickerCancelled(this.nativeRef);
        }

        private native Object native_devicePickerCancelled(long _nativeRef);

        @Override
        public Object errorDialogCancelled()
        {
            return native_errorDialogCancelled(this.nativeRef);
        }

        private native Object native_errorDialogCancelled(long _nativeRef);

        @Override
        public Object errorDialogPositiveButtonPressed()
        {
            return native_errorDialogPositiveButtonPressed(this.nativeRef);
        }

        private native Object native_errorDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public void load(String value)
        {
            // The string is passed straight through, and handling of null or empty values is left
            // to the native side.
            native_load(this.nativeRef, value);
        }

        private native void native_load(long _nativeRef, String value);

        @Override
        public void preferenceItemPressed(int number, int number2)
        {
            native_preferenceItemPressed(this.nativeRef, number, number2);
        }

        private native void native_preferenceItemPressed(long _nativeRef, int number, int number2);

        @Override
        public void signalItemPressed(int number)
        {
            native_signalItemPressed(this.nativeRef, number);
        }

        private native void native_signalItemPressed(long _nativeRef, int number);

        @Override
        public Object signalPickerCancelled()
        {
            return native_signalPickerCancelled(this.nativeRef);
        }

        private native Object native_signalPickerCancelled(long _nativeRef);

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
            // No observer list is kept in Java. Both registration and the matching
            // unregisterObserver call are resolved on the native side.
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
