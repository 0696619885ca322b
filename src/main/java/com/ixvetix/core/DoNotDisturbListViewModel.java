/*
 * Defines the list screen's view model contract and a proxy that forwards each call to native
 * code. load and currentState deal with the list data, and the other abstract methods report user
 * actions, two of them carrying a row index. CppProxy passes its native handle and the arguments
 * unchanged and returns the native results, holding no state of its own beyond the handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DoNotDisturbListViewModel extends CoreViewModel
{

    public abstract void load();

    /**
     * Returns what the native object reports at the time of the call; the proxy caches nothing, so
     * call it again after an action to see its effect.
     */
    public abstract DoNotDisturbListViewState currentState();

    public abstract void newDNDPressed();

    /**
     * index is forwarded without a range check in Java, so a negative or past-the-end value
     * reaches native code as given.
     */
    public abstract void enabledStateToggled(final int index);

    /**
     * Takes a row index under the same rule as enabledStateToggled: Java forwards it without
     * checking.
     */
    public abstract void editDNDItemPressed(final int index);

    public abstract void alertDialogPositiveButtonPressed();

    public abstract void alertDialogNegativeButtonPressed();

    public abstract void alertDialogCancelled();

    public abstract void helpPressed();

    public abstract void alertBannerDismissed();

    public static native String getTypeName();

    // Forwards every call to the native object referenced by nativeRef.
    public static final class CppProxy extends DoNotDisturbListViewModel
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        /**
         * A zero handle throws before registration, so a registered proxy always has a non-zero
         * handle.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and handle-based, so it can be called with a raw handle and needs no proxy
         * instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }
        private native void native_load(long _nativeRef);

        @Override
        public DoNotDisturbListViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        private native DoNotDisturbListViewState native_currentState(long _nativeRef);

        @Override
        public void newDNDPressed()
        {
            native_newDNDPressed(this.nativeRef);
        }
        private native void native_newDNDPressed(long _nativeRef);

        @Override
        public void enabledStateToggled(final int index)
        {
            native_enabledStateToggled(this.nativeRef, index);
        }
        private native void native_enabledStateToggled(long _nativeRef, int index);

        @Override
        public void editDNDItemPressed(final int index)
        {
            native_editDNDItemPressed(this.nativeRef, index);
        }
        private native void native_editDNDItemPressed(long _nativeRef, int index);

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
        public void alertDialogCancelled()
        {
            native_alertDialogCancelled(this.nativeRef);
        }
        private native void native_alertDialogCancelled(long _nativeRef);

        @Override
        public void helpPressed()
        {
            native_helpPressed(this.nativeRef);
        }
        private native void native_helpPressed(long _nativeRef);

        @Override
        public void alertBannerDismissed()
        {
            native_alertBannerDismissed(this.nativeRef);
        }
        private native void native_alertBannerDismissed(long _nativeRef);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        /**
         * The proxy holds no observer list; registration state exists only where the native
         * methods keep it.
         */
        @Override
        public void registerObserver(CoreViewModelCallback callback)
        {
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
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, delegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate delegate);

        /**
         * A dialog response keyed by id and response strings, separate from the three alertDialog
         * button methods; every path only forwards the call.
         */
        @Override
        public void alertDialogResponse(String dialogId, String response)
        {
            native_alertDialogResponse(this.nativeRef, dialogId, response);
        }
        private native void native_alertDialogResponse(long _nativeRef, String dialogId, String response);
    }

}
