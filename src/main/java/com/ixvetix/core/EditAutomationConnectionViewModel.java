/*
 * Java face of a native view model for editing an automation connection. load takes a payload
 * string, separate methods report user actions on a context menu, on edit items and on error and
 * remove dialogs, and currentState returns the current EditAutomationConnectionViewState. CppProxy
 * forwards every call to a matching private native method with its native handle, including the
 * inherited CoreViewModel ones, so all state and decisions sit in native code. The five dialog
 * methods return a plain Object whose type is not fixed in Java, so callers must check or cast
 * what comes back.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class EditAutomationConnectionViewModel extends CoreViewModel {
    /**
     * The payload is an opaque string handed to native code; its format is not checked in Java.
     */
    public abstract void load(String payload);

    public abstract void accessContextMenuPressed();

    public abstract void contextMenuCancelled();

    /**
     * The menu item index is forwarded without a range check.
     */
    public abstract void contextMenuItemPressed(int number);

    public abstract EditAutomationConnectionViewState currentState();

    /**
     * Both ints go to native code in one call, unchecked in Java, so the pair arrives together.
     */
    public abstract void editItemPressed(int number, int number2);

    /**
     * Returns Object rather than a typed result, so the compiler cannot check what callers do with
     * the value.
     */
    public abstract Object errorDialogCancelled();

    public abstract Object errorDialogPositiveButtonPressed();

    public abstract Object removeDialogCancelled();

    public abstract Object removeDialogNegativeButtonPressed();

    public abstract Object removeDialogPositiveButtonPressed();

    /**
     * Static native type name lookup that needs no instance, unlike getType.
     */
    public static native String getTypeName();

    public static final class CppProxy extends EditAutomationConnectionViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero handles are refused before the proxy registers, so every proxy that exists
            // points at a native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void accessContextMenuPressed()
        {
            native_accessContextMenuPressed(this.nativeRef);
        }

        private native void native_accessContextMenuPressed(long _nativeRef);

        @Override
        public void contextMenuCancelled()
        {
            native_contextMenuCancelled(this.nativeRef);
        }

        private native void native_contextMenuCancelled(long _nativeRef);

        @Override
        public void contextMenuItemPressed(int number)
        {
            native_contextMenuItemPressed(this.nativeRef, number);
        }

        private native void native_contextMenuItemPressed(long _nativeRef, int number);

        @Override
        public EditAutomationConnectionViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native EditAutomationConnectionViewState native_currentState(long _nativeRef);

        @Override
        public void editItemPressed(int number, int number2)
        {
            native_editItemPressed(this.nativeRef, number, number2);
        }

        private native void native_editItemPressed(long _nativeRef, int number, int number2);

        @Override
        public Object errorDialogCancelled()
        {
            // Whatever native code returns is handed back unchanged, with no cast or check.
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
        public Object removeDialogCancelled()
        {
            return native_removeDialogCancelled(this.nativeRef);
        }

        private native Object native_removeDialogCancelled(long _nativeRef);

        @Override
        public Object removeDialogNegativeButtonPressed()
        {
            return native_removeDialogNegativeButtonPressed(this.nativeRef);
        }

        private native Object native_removeDialogNegativeButtonPressed(long _nativeRef);

        @Override
        public Object removeDialogPositiveButtonPressed()
        {
            return native_removeDialogPositiveButtonPressed(this.nativeRef);
        }

        private native Object native_removeDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            // Dialog and option ids are relayed as strings without checks in Java.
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
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState()
        {
            // Only relays the string that native code builds for the saved state.
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate)
        {
            // Client and delegate are passed together to native code in one call.
            native_setComponentEventDelegate(this.nativeRef, delegateClient, delegate);
        }

        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent delegateClient, UIComponentEventDelegate delegate);

        @Override
        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }

        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public void load(String payload)
        {
            // The payload goes to native code as given, with no null check in Java.
            native_load(this.nativeRef, payload);
        }

        private native void native_load(long _nativeRef, String payload);
    }
}
