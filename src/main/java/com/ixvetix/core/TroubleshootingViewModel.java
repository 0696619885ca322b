/*
 * View model for a troubleshooting flow run in native code. On top of the CoreViewModel members it
 * takes checkbox counts, screen changes, navigation events and a customer care action, and
 * currentState returns a TroubleshootingViewState. CppProxy implements every method by forwarding
 * its stored native handle and the arguments to a private native twin. State therefore lives only
 * on the native side, and each currentState call asks for it anew.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TroubleshootingViewModel extends CoreViewModel {
    public abstract void callCustomerCarePressed();

    /**
     * Takes two counts, total and selected, in that order; both are plain ints passed on without
     * range checks.
     */
    public abstract void checkboxUpdated(int total, int selected);

    public abstract TroubleshootingViewState currentState();

    public abstract void initialize(String value);

    public abstract void navigationCancelled(String value);

    public abstract void navigationFinished();

    /**
     * Two strings with no meaning attached on the Java side; native code interprets them.
     */
    public abstract void screenChanged(String text, String text2);

    public static native String getTypeName();

    public static final class CppProxy extends TroubleshootingViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle, so no forwarding method below can receive one.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void callCustomerCarePressed()
        {
            native_callCustomerCarePressed(this.nativeRef);
        }

        private native void native_callCustomerCarePressed(long _nativeRef);

        @Override
        public void checkboxUpdated(int total, int selected)
        {
            // Argument order is kept as given: total first, then selected.
            native_checkboxUpdated(this.nativeRef, total, selected);
        }

        private native void native_checkboxUpdated(long _nativeRef, int total, int selected);

        @Override
        public TroubleshootingViewState currentState()
        {
            // The returned state may hold a null alert; see TroubleshootingViewState.
            return native_currentState(this.nativeRef);
        }

        private native TroubleshootingViewState native_currentState(long _nativeRef);

        @Override
        public void initialize(String value)
        {
            // The single string is forwarded unchanged.
            native_initialize(this.nativeRef, value);
        }

        private native void native_initialize(long _nativeRef, String value);

        @Override
        public void navigationCancelled(String value)
        {
            // navigationCancelled carries a string, while navigationFinished below carries none.
            native_navigationCancelled(this.nativeRef, value);
        }

        private native void native_navigationCancelled(long _nativeRef, String value);

        @Override
        public void navigationFinished()
        {
            native_navigationFinished(this.nativeRef);
        }

        private native void native_navigationFinished(long _nativeRef);

        @Override
        public void screenChanged(String text, String text2)
        {
            native_screenChanged(this.nativeRef, text, text2);
        }

        private native void native_screenChanged(long _nativeRef, String text, String text2);

        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            // From here on, the inherited CoreViewModel members are forwarded the same way.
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
            // The saved string comes straight from native code, with no processing here.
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
