package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This view model manages a single screen, it provides state necessary for populating the screen as well as output for specific screen events
 *
*/
public abstract class PPFPicksViewModel extends CoreViewModel {
    /**
     * Call this method once, in order to baseline the view model and request all required data from the domain or other sources
     */
    public abstract void loadContent();

    /**
     * Handle description pick item click, notifies the UI via the CoreViewModelCallback instance
     */
    public abstract void onPickItemClicked(int pos);

    /**
     * A method for returning the current model state
     */
    public abstract PPFPicksViewState currentState();

    public static native String getTypeName();

    /**
     * The Java face of a native view model. Every call forwards to native code with the handle
     * fixed at construction.
     */
    public static final class CppProxy extends PPFPicksViewModel {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // A zero handle is refused here, so every native call below receives a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
        @Override
        public void loadContent()
        {
            native_loadContent(this.nativeRef);
        }
        private native void native_loadContent(long _nativeRef);

        @Override
        public void onPickItemClicked(int pos)
        {
            // pos is passed through with no range check on this side.
            native_onPickItemClicked(this.nativeRef,pos);
        }
        private native void native_onPickItemClicked(long _nativeRef,int pos);

        @Override
        public PPFPicksViewState currentState()
        {
            // Each call asks native code again, and nothing is cached in Java.
            return native_currentState(this.nativeRef);
        }
        private native PPFPicksViewState native_currentState(long _nativeRef);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            // The observer is handed to native code; this proxy keeps no Java reference to it.
            native_registerObserver(this.nativeRef,observer);
        }
        private native void native_registerObserver(long _nativeRef,CoreViewModelCallback observer);

        @Override
        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef,observer);
        }
        private native void native_unregisterObserver(long _nativeRef,CoreViewModelCallback observer);

        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef,component,delegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef,UIComponent component,UIComponentEventDelegate delegate);

        @Override
        public void alertDialogResponse(String buttonId, String text)
        {
            native_alertDialogResponse(this.nativeRef,buttonId,text);
        }
        private native void native_alertDialogResponse(long _nativeRef,String buttonId,String text);
    }
}
