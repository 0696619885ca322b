/*
 * Brings the native zone-editing logic to Java. The abstract class names the edit actions and the
 * reads of the current state and of the selected zone. CppProxy implements each of them, and the
 * CoreViewModel methods too, by forwarding its native handle and the arguments to a private native
 * method. No state besides the handle lives in Java, so each read asks the native side afresh.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ZoneEditViewModel extends CoreViewModel {
    public abstract ZoneEditViewState currentState();

    public abstract SelectedZoneInfo getSelectedZoneInfo();

    public abstract void sendCancelEdit();

    public abstract void sendCloseEdit();

    public abstract void sendLoad();

    public abstract void sendSaveEdit();

    /**
     * The index is forwarded as a plain int; no range check happens on the Java side.
     */
    public abstract void sendSelectIndex(int number);

    public abstract void sendUpdateText(String value);

    /**
     * A static native lookup that needs no instance or handle.
     */
    public static native String getTypeName();

    /**
     * Every override crosses into native code with nativeRef as the first argument and returns the
     * native result directly.
     */
    public static final class CppProxy extends ZoneEditViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle would wrap no native object, so it is refused before registration. The
            // constructor is private, so ordinary Java callers can't create a proxy.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // djinni's NativeObjectManager releases the native object through nativeDestroy once
            // this proxy is garbage-collected.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * It is static and keyed by the handle, so it can run after the proxy is gone.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public ZoneEditViewState currentState()
        {
            // A new ZoneEditViewState comes from the native side on each call; a snapshot that a
            // caller keeps is not updated afterwards.
            return native_currentState(this.nativeRef);
        }

        private native ZoneEditViewState native_currentState(long _nativeRef);

        @Override
        public SelectedZoneInfo getSelectedZoneInfo()
        {
            // It is read from the native side each time; nothing is cached on the Java side.
            return native_getSelectedZoneInfo(this.nativeRef);
        }

        private native SelectedZoneInfo native_getSelectedZoneInfo(long _nativeRef);

        @Override
        public void sendCancelEdit()
        {
            native_sendCancelEdit(this.nativeRef);
        }

        private native void native_sendCancelEdit(long _nativeRef);

        @Override
        public void sendCloseEdit()
        {
            native_sendCloseEdit(this.nativeRef);
        }

        private native void native_sendCloseEdit(long _nativeRef);

        @Override
        public void sendLoad()
        {
            native_sendLoad(this.nativeRef);
        }

        private native void native_sendLoad(long _nativeRef);

        @Override
        public void sendSaveEdit()
        {
            native_sendSaveEdit(this.nativeRef);
        }

        private native void native_sendSaveEdit(long _nativeRef);

        @Override
        public void sendSelectIndex(int number)
        {
            // Any int, negative ones included, is passed through unchecked.
            native_sendSelectIndex(this.nativeRef, number);
        }

        private native void native_sendSelectIndex(long _nativeRef, int number);

        @Override
        public void sendUpdateText(String value)
        {
            native_sendUpdateText(this.nativeRef, value);
        }

        private native void native_sendUpdateText(long _nativeRef, String value);

        /**
         * This method and those below it implement CoreViewModel's methods with the same
         * forwarding pattern.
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
            // Registration is kept on the native side; the proxy holds no observer list.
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
