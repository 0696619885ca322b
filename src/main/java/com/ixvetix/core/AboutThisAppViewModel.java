package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AboutThisAppViewModel extends CoreViewModel {
    public abstract void load();

    public abstract AboutThisAppViewState currentState();

    public abstract void copyrightNoticesPressed();

    /**
     * Static and native, so it names the type without an instance, unlike getType(), which asks
     * one proxy's own native object.
     */
    public static native String getTypeName();

    public static final class CppProxy extends AboutThisAppViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle fails fast here, so a proxy is never registered or used without a
            // native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }

        private native void native_load(long _nativeRef);

        @Override
        public AboutThisAppViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native AboutThisAppViewState native_currentState(long _nativeRef);

        @Override
        public void copyrightNoticesPressed()
        {
            native_copyrightNoticesPressed(this.nativeRef);
        }

        private native void native_copyrightNoticesPressed(long _nativeRef);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }

        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            // The observer is handed to native code as is; the Java proxy keeps no list of
            // observers.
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
            native_setComponentEventDelegate(this.nativeRef, delegateClient, delegate);
        }

        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent delegateClient, UIComponentEventDelegate delegate);

        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            // Both identifiers go to native code unchanged; the proxy does not check them.
            native_alertDialogResponse(this.nativeRef, dialogId, optionId);
        }

        private native void native_alertDialogResponse(long _nativeRef, String dialogId, String optionId);
    }
}
