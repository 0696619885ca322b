/*
 * Declares a view model for an overflow list with an alert dialog, and a CppProxy that carries out
 * every call by passing its stored native handle to a matching native method. Input reaches the
 * native object through load, listItemPressed and the three dialog methods, and the view reads a
 * LiveViewOverflowViewState back from currentState. Observers and a component event delegate
 * attach through the inherited CoreViewModel methods. The proxy keeps no Java state beyond the
 * handle, so each result comes straight from the native object.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LiveViewOverflowViewModel extends CoreViewModel {
    public abstract Object alertDialogCancelled();

    public abstract Object alertDialogNegativeButtonPressed();

    public abstract Object alertDialogPositiveButtonPressed();

    public abstract LiveViewOverflowViewState currentState();

    public abstract void listItemPressed(int number);

    public abstract void load(String value);

    /**
     * Static and native, so it yields a type name without any instance or handle.
     */
    public static native String getTypeName();

    /**
     * Java face of a native view model: each override forwards to a private native method and
     * passes nativeRef first, so the native side can find its object.
     */
    public static final class CppProxy extends LiveViewOverflowViewModel
    {
        /**
         * Native handle to the wrapped object; it is final and is never zero once construction
         * succeeds.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before registration, so any proxy that exists carries a
            // nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Hands this proxy and its handle to the djinni NativeObjectManager, which ties
            // release of the native object, through nativeDestroy, to this proxy's lifetime.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public Object alertDialogCancelled()
        {
            return native_alertDialogCancelled(this.nativeRef);
        }

        private native Object native_alertDialogCancelled(long _nativeRef);

        @Override
        public Object alertDialogNegativeButtonPressed()
        {
            return native_alertDialogNegativeButtonPressed(this.nativeRef);
        }

        private native Object native_alertDialogNegativeButtonPressed(long _nativeRef);

        @Override
        public Object alertDialogPositiveButtonPressed()
        {
            return native_alertDialogPositiveButtonPressed(this.nativeRef);
        }

        private native Object native_alertDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public LiveViewOverflowViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native LiveViewOverflowViewState native_currentState(long _nativeRef);

        @Override
        public void listItemPressed(int number)
        {
            // Java does no range check; the int reaches the native side as given, negative values
            // included.
            native_listItemPressed(this.nativeRef, number);
        }

        private native void native_listItemPressed(long _nativeRef, int number);

        @Override
        public void load(String value)
        {
            native_load(this.nativeRef, value);
        }

        private native void native_load(long _nativeRef, String value);

        /**
         * Inherited from CoreViewModel's contract; both ids travel to native unchanged, with no
         * null check here.
         */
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
