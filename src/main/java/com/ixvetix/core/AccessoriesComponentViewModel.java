/*
 * Defines the view model for an accessories card: loadData() starts loading, currentState()
 * returns an AccessoriesComponentViewState snapshot, and onAccessoriesCardPressed() reports a tap
 * on the card. The nested CppProxy implements these and the inherited CoreViewModel calls by
 * forwarding its stored native handle and any arguments to private native methods. The Java side
 * therefore keeps no view state of its own.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AccessoriesComponentViewModel extends CoreViewModel {
    public abstract AccessoriesComponentViewState currentState();

    public abstract void loadData();

    public abstract void onAccessoriesCardPressed();

    /**
     * Static and native: gives the type name without an instance, whereas getType() asks the
     * proxy's own native object.
     */
    public static native String getTypeName();

    public static final class CppProxy extends AccessoriesComponentViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so the proxy is made only inside this class or by native code through JNI,
         * which can call private constructors.
         */
        private CppProxy(long nativeRef)
        {
            // Throws before storing or registering, so every live proxy holds a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public AccessoriesComponentViewState currentState()
        {
            // Each call crosses to native code; the proxy caches no earlier snapshot.
            return native_currentState(this.nativeRef);
        }

        private native AccessoriesComponentViewState native_currentState(long _nativeRef);

        @Override
        public void loadData()
        {
            native_loadData(this.nativeRef);
        }

        private native void native_loadData(long _nativeRef);

        @Override
        public void onAccessoriesCardPressed()
        {
            native_onAccessoriesCardPressed(this.nativeRef);
        }

        private native void native_onAccessoriesCardPressed(long _nativeRef);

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
        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }

        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate)
        {
            // Passes the component and its delegate together to native code unchanged.
            native_setComponentEventDelegate(this.nativeRef, delegateClient, delegate);
        }

        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent delegateClient, UIComponentEventDelegate delegate);

        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            native_alertDialogResponse(this.nativeRef, dialogId, optionId);
        }

        private native void native_alertDialogResponse(long _nativeRef, String dialogId, String optionId);
    }
}
