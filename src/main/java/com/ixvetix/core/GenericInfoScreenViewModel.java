/*
 * Declares an info screen view model's operations: reading state, loading, button presses and the
 * two alert dialog answers. The CppProxy subclass implements each of them, plus the inherited
 * CoreViewModel operations, by passing a stored native handle to a matching private native method.
 * Loading is documented as required before the screen is used or shown. The proxy keeps no Java
 * state besides the handle, so every result comes from the native side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** State Management for generic info screens. */
public abstract class GenericInfoScreenViewModel extends CoreViewModel {
    /**
     * Static native call, so it needs no instance or handle.
     */
    public static native String getTypeName();
    /**
     * On the proxy this returns whatever state object the native call produces; Java adds nothing
     * to it.
     */
    public abstract GenericInfoScreenViewState currentState();

    /** Completes the loading process and triggers a state update.  A screen needs to be loaded
     * before it can be used or presented **/
    public abstract void load();

    /** Notifies the view model that the button at a given index has been pressed

    @param index Specifies the button that was pressed **/
    public abstract void buttonPressed(int index);

    /**Notifies the view model that the alert dialog's positive button has been pressed. **/
    public abstract void alertDialogPositiveButtonPressed();

    /**Notifies the view model that the alert dialog's negative button has been pressed. **/
    public abstract void alertDialogNegativeButtonPressed();

    /**
     * Final, so the proxy cannot be subclassed further; the only instance data it passes to each
     * native call is nativeRef.
     */
    public static final class CppProxy extends GenericInfoScreenViewModel
    {
        /**
         * Native handle fixed at construction and passed as the first argument of every native_
         * method.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no Java code outside this class can construct a proxy. A zero handle is
         * rejected with a RuntimeException before anything is stored or registered.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration is the last step, so only a proxy that passed the zero check is handed
            // to NativeObjectManager together with its handle.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public GenericInfoScreenViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        private native GenericInfoScreenViewState native_currentState(long _nativeRef);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }
        private native void native_load(long _nativeRef);

        @Override
        public void buttonPressed(int index)
        {
            // The index is forwarded without any range check in Java.
            native_buttonPressed(this.nativeRef, index);
        }
        private native void native_buttonPressed(long _nativeRef, int index);

        @Override
        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public void alertDialogNegativeButtonPressed()
        {
            native_alertDialogNegativeButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogNegativeButtonPressed(long _nativeRef);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback callback)
        {
            // The callback object itself is passed through, and the same object is what
            // unregisterObserver forwards later.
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
