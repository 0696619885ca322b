/*
 * Defines the start-mission screen's view model, plus a CppProxy that implements it over a native
 * object. The UI loads it with a String value and reads a StartMissionViewState through
 * currentState. It reports user actions: starting the mission, saving as a favorite, adding or
 * removing teaming, pressing one of three alert dialog buttons, and generic events as two strings.
 * shouldShowTeamingButton feeds a flag in rather than returning one. Each proxy method passes the
 * stored handle and its arguments to a private native counterpart and returns that result
 * unchanged, so Java keeps no state beyond the handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StartMissionViewModel extends CoreViewModel {
    /**
     * These three report which of a dialog's three buttons was pressed. The inherited
     * alertDialogResponse is separate and names the dialog and option by strings.
     */
    public abstract void alertDialogNegativeButtonPressed();

    public abstract void alertDialogNeutralButtonPressed();

    public abstract void alertDialogPositiveButtonPressed();

    public abstract StartMissionViewState currentState();

    /**
     * Java gives these strings no meaning; they are passed through unchanged.
     */
    public abstract void handleEvent(String text, String text2);

    public abstract void load(String value);

    public abstract void removeTeamingPressed();

    public abstract void saveAsFavoritePressed();

    public abstract void shouldShowTeamingButton(boolean flag);

    public abstract void startMissionPressed();

    /**
     * The argument is untyped and goes straight to native code, while removeTeamingPressed takes
     * none.
     */
    public abstract void teamingPressed(Object value);

    public static native String getTypeName();

    public static final class CppProxy extends StartMissionViewModel
    {
        /**
         * Native handle, used as the first argument of every native call below.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting zero here means no proxy ever hands a null handle to its native methods.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Ties the release of the native object, through nativeDestroy, to this proxy becoming
            // unreachable.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void alertDialogNegativeButtonPressed()
        {
            native_alertDialogNegativeButtonPressed(this.nativeRef);
        }

        private native void native_alertDialogNegativeButtonPressed(long _nativeRef);

        @Override
        public void alertDialogNeutralButtonPressed()
        {
            native_alertDialogNeutralButtonPressed(this.nativeRef);
        }

        private native void native_alertDialogNeutralButtonPressed(long _nativeRef);

        @Override
        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }

        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public StartMissionViewState currentState()
        {
            // Each call goes to native code and nothing is cached, so two calls may return
            // different states.
            return native_currentState(this.nativeRef);
        }

        private native StartMissionViewState native_currentState(long _nativeRef);

        @Override
        public void handleEvent(String text, String text2)
        {
            native_handleEvent(this.nativeRef, text, text2);
        }

        private native void native_handleEvent(long _nativeRef, String text, String text2);

        @Override
        public void load(String value)
        {
            // The value reaches native code as given; an empty or null string is not screened in
            // Java.
            native_load(this.nativeRef, value);
        }

        private native void native_load(long _nativeRef, String value);

        @Override
        public void removeTeamingPressed()
        {
            native_removeTeamingPressed(this.nativeRef);
        }

        private native void native_removeTeamingPressed(long _nativeRef);

        @Override
        public void saveAsFavoritePressed()
        {
            native_saveAsFavoritePressed(this.nativeRef);
        }

        private native void native_saveAsFavoritePressed(long _nativeRef);

        @Override
        public void shouldShowTeamingButton(boolean flag)
        {
            native_shouldShowTeamingButton(this.nativeRef, flag);
        }

        private native void native_shouldShowTeamingButton(long _nativeRef, boolean flag);

        @Override
        public void startMissionPressed()
        {
            native_startMissionPressed(this.nativeRef);
        }

        private native void native_startMissionPressed(long _nativeRef);

        @Override
        public void teamingPressed(Object value)
        {
            native_teamingPressed(this.nativeRef, value);
        }

        private native void native_teamingPressed(long _nativeRef, Object value);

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
            // Java treats the saved state as an opaque String.
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate)
        {
            // Both the component and its delegate are passed through; the proxy keeps no reference
            // to either.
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
