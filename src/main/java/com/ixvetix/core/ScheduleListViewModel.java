/*
 * Declares what a schedule list screen can ask of its view model: user actions such as pressing,
 * toggling and dismissing the error dialog, loading in a chosen presentation type, and reading the
 * current state. CppProxy implements each one by calling a matching native method with a stored
 * native handle. The Java side keeps no schedule data of its own, so currentState, saveState and
 * getType return whatever the native call produces. The members inherited from CoreViewModel,
 * observer registration among them, are forwarded the same way.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ScheduleListViewModel extends CoreViewModel {
    public abstract void accessScheduleListPressed();

    public abstract ScheduleListViewState currentState();

    public abstract void editScheduleItemPressed(int number);

    public abstract void enabledStateToggled(int number);

    public abstract void errorDialogCancelled();

    public abstract void errorDialogNegativeButtonPressed();

    public abstract void errorDialogPositiveButtonPressed();

    public abstract void load(SchedulePresentationType schedulePresentationType);

    public abstract void newSchedulePressed();

    /**
     * Static native lookups that need no instance; each returns a String produced on the native
     * side.
     */
    public static native String getTypeName();

    public static native String getTypeNameV2();

    /**
     * Wraps a native object addressed by nativeRef. Every public method passes that handle as the
     * first argument to a private native method of the same name.
     */
    public static final class CppProxy extends ScheduleListViewModel
    {
        /**
         * Checked to be non-zero in the constructor and final afterwards, so every forwarded call
         * receives the same non-zero handle.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no other Java class can create a proxy. A zero handle throws
         * RuntimeException before anything is stored or registered; otherwise the handle is kept
         * and registered with NativeObjectManager together with this proxy.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and keyed by the raw handle, so it can be called with only the long value and no
         * proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void accessScheduleListPressed()
        {
            native_accessScheduleListPressed(this.nativeRef);
        }

        private native void native_accessScheduleListPressed(long _nativeRef);

        @Override
        public ScheduleListViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native ScheduleListViewState native_currentState(long _nativeRef);

        /**
         * The int goes to native code unchanged; the Java side does no bounds check.
         */
        @Override
        public void editScheduleItemPressed(int number)
        {
            native_editScheduleItemPressed(this.nativeRef, number);
        }

        private native void native_editScheduleItemPressed(long _nativeRef, int number);

        @Override
        public void enabledStateToggled(int number)
        {
            native_enabledStateToggled(this.nativeRef, number);
        }

        private native void native_enabledStateToggled(long _nativeRef, int number);

        @Override
        public void errorDialogCancelled()
        {
            native_errorDialogCancelled(this.nativeRef);
        }

        private native void native_errorDialogCancelled(long _nativeRef);

        @Override
        public void errorDialogNegativeButtonPressed()
        {
            native_errorDialogNegativeButtonPressed(this.nativeRef);
        }

        private native void native_errorDialogNegativeButtonPressed(long _nativeRef);

        @Override
        public void errorDialogPositiveButtonPressed()
        {
            native_errorDialogPositiveButtonPressed(this.nativeRef);
        }

        private native void native_errorDialogPositiveButtonPressed(long _nativeRef);

        /**
         * The enum value, List or Shelf, is handed to native code as is, and a null argument is
         * not rejected here.
         */
        @Override
        public void load(SchedulePresentationType schedulePresentationType)
        {
            native_load(this.nativeRef, schedulePresentationType);
        }

        private native void native_load(long _nativeRef, SchedulePresentationType schedulePresentationType);

        @Override
        public void newSchedulePressed()
        {
            native_newSchedulePressed(this.nativeRef);
        }

        private native void native_newSchedulePressed(long _nativeRef);

        /**
         * The overrides from here on implement members inherited from CoreViewModel and forward
         * exactly like the schedule-specific actions above.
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

        /**
         * Returns the native String as is; the Java side neither parses nor caches it.
         */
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
