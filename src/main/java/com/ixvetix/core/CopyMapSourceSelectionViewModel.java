/*
 * Java face of a native view model for choosing the source of a map copy. The abstract methods add
 * load, close, selectSource, currentState and a where-is-my-robot action to the CoreViewModel
 * contract. The nested CppProxy implements every one of them, inherited ones included, by passing
 * its stored native handle and the arguments to a matching private native method. The state that
 * currentState returns is built on the native side, and Java keeps none of it.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CopyMapSourceSelectionViewModel extends CoreViewModel {
    public abstract void close();

    public abstract CopyMapSourceSelectionViewState currentState();

    public abstract void load();

    public abstract void selectSource(int index);

    public abstract void whereIsMyRobotPressed();

    /**
     * Static, so the type name can be read without an instance.
     */
    public static native String getTypeName();

    public static final class CppProxy extends CopyMapSourceSelectionViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so Java code outside this class cannot build a proxy. A handle of 0 is rejected
         * before registration, so every proxy holds a non-zero handle that NativeObjectManager
         * links to this object.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and keyed only by the handle, so the native object can be released without a live
         * proxy.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void close()
        {
            native_close(this.nativeRef);
        }

        private native void native_close(long _nativeRef);

        @Override
        public CopyMapSourceSelectionViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native CopyMapSourceSelectionViewState native_currentState(long _nativeRef);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }

        private native void native_load(long _nativeRef);

        @Override
        public void selectSource(int index)
        {
            // The index goes to native code unchecked, and Java does no bounds test against the
            // list returned by currentState.
            native_selectSource(this.nativeRef, index);
        }

        private native void native_selectSource(long _nativeRef, int index);

        @Override
        public void whereIsMyRobotPressed()
        {
            native_whereIsMyRobotPressed(this.nativeRef);
        }

        private native void native_whereIsMyRobotPressed(long _nativeRef);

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
