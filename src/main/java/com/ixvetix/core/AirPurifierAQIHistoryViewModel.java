/*
 * Declares the calls a client makes on this view model: loading, reading the current state,
 * reporting time and graph selection changes, and answering an alert dialog. A CppProxy implements
 * every call by forwarding its native handle and arguments to a matching native method. The
 * proxy's methods contain no logic of their own, so any ordering or validation rules sit on the
 * native side. currentState returns an AirPurifierAQIHistoryViewState built there.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AirPurifierAQIHistoryViewModel extends CoreViewModel {
    public abstract void load();
    public abstract AirPurifierAQIHistoryViewState currentState();
    public abstract void timeSelectionChanged(int newSelectedValue);
    public abstract void graphSelectionChanged(int newSelectedValue);
    public abstract void alertDialogPositiveButtonPressed();
    public abstract void alertDialogCancelled();

    /**
     * This is static and native, so the type name is available without an instance; getType, by
     * contrast, asks a specific native object.
     */
    public static native String getTypeName();

    public static final class CppProxy extends AirPurifierAQIHistoryViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is rejected before registration, so every constructed proxy holds a
         * nonzero handle that each forwarding method passes on. The constructor is private, so
         * Java callers outside this class cannot create one.
         */
        private CppProxy(long nativeRef)
        {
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
        private native void native_load(long nativeRef);

        @Override
        public AirPurifierAQIHistoryViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        private native AirPurifierAQIHistoryViewState native_currentState(long nativeRef);

        @Override
        public void timeSelectionChanged(int newSelectedValue)
        {
            // The index goes to native code unchanged; Java does no range check on it.
            native_timeSelectionChanged(this.nativeRef, newSelectedValue);
        }
        private native void native_timeSelectionChanged(long nativeRef, int newSelectedValue);

        @Override
        public void graphSelectionChanged(int newSelectedValue)
        {
            native_graphSelectionChanged(this.nativeRef, newSelectedValue);
        }
        private native void native_graphSelectionChanged(long nativeRef, int newSelectedValue);

        @Override
        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogPositiveButtonPressed(long nativeRef);

        /**
         * This dedicated cancel path reaches a different native method from the generic
         * alertDialogResponse further down.
         */
        @Override
        public void alertDialogCancelled()
        {
            native_alertDialogCancelled(this.nativeRef);
        }
        private native void native_alertDialogCancelled(long nativeRef);

        /**
         * This and the five overrides after it implement methods inherited from CoreViewModel
         * rather than ones declared above, and they are forwarded the same way.
         */
        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback obs)
        {
            native_registerObserver(this.nativeRef, obs);
        }
        private native void native_registerObserver(long nativeRef, CoreViewModelCallback obs);

        @Override
        public void unregisterObserver(CoreViewModelCallback obs)
        {
            native_unregisterObserver(this.nativeRef, obs);
        }
        private native void native_unregisterObserver(long nativeRef, CoreViewModelCallback obs);

        /**
         * The returned String comes straight from native code; nothing in Java reads or checks its
         * content.
         */
        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate eventDelegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, eventDelegate);
        }
        private native void native_setComponentEventDelegate(long nativeRef, UIComponent component, UIComponentEventDelegate eventDelegate);

        @Override
        public void alertDialogResponse(String tag, String response)
        {
            native_alertDialogResponse(this.nativeRef, tag, response);
        }
        private native void native_alertDialogResponse(long nativeRef, String tag, String response);
    }
}
