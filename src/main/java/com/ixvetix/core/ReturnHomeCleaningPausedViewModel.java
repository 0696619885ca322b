/*
 * Declares the view model for the return-home screen shown when cleaning is paused, and a CppProxy
 * whose methods each hand the call to native code along with its nativeRef handle. Callers pass
 * job details to load, read the screen through currentState, and report taps through the button,
 * dismiss and alert-dialog methods. Observers attach through registerObserver and
 * unregisterObserver. The static natives answer type-name and auto-dismiss timer questions without
 * an instance.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 暂停清扫后的返回基站屏幕的视图模型
 */
public abstract class ReturnHomeCleaningPausedViewModel extends CoreViewModel
{
    /**
     * Static and native, so the type name is available without creating a view model.
     */
    public static native String getTypeName();

    /**
     * Takes a count of seconds, and native code decides whether the auto-dismiss timer counts as
     * expired. getAutoDismissTimeoutSeconds supplies the timeout itself.
     */
    public static native boolean isAutoDismissTimerExpired(int seconds);

    public static native int getAutoDismissTimeoutSeconds();

    /**
     * jobId and previousJobId are boxed Integers, so either may be null, while jobType is a plain
     * int. The regions still to clean arrive as a list of strings.
     */
    public abstract void load(int jobType, boolean shouldPromptToRedoCleaning, Integer jobId, Integer previousJobId, ArrayList<String> locationsLeftToBeCleaned);

    public abstract ReturnHomeCleaningPausedViewState currentState();

    public abstract void primaryButtonPressed();

    public abstract void secondaryButtonPressed();

    public abstract void dismissPressed();

    public abstract void alertDialogPositiveButtonPressed();

    public abstract void alertDialogCancelled();

    static public final class CppProxy extends ReturnHomeCleaningPausedViewModel
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;
        private CppProxy(long nativeRef)
        {
            // A zero handle throws before anything is stored, so each live proxy carries a nonzero
            // nativeRef into every forwarded call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }
    
    /**
     * Static, so it takes a raw handle instead of reading this.nativeRef.
     */
    public static native void nativeDestroy(long nativeRef);
        public ReturnHomeCleaningPausedViewState currentState()
        {
            // Each call asks native code again, because the Java side keeps no cached state.
            return native_currentState(this.nativeRef);
        }
        private native ReturnHomeCleaningPausedViewState native_currentState(long _nativeRef);

        public void load(int jobType, boolean shouldPromptToRedoCleaning, Integer jobId, Integer previousJobId, ArrayList<String> locationsLeftToBeCleaned)
        {
            // All arguments pass through unchanged, including null Integers and the list reference
            // itself.
            native_load(this.nativeRef, jobType, shouldPromptToRedoCleaning, jobId, previousJobId, locationsLeftToBeCleaned);
        }
        private native void native_load(long _nativeRef, int jobType, boolean shouldPromptToRedoCleaning, Integer jobId, Integer previousJobId, ArrayList<String> locationsLeftToBeCleaned);

        public void primaryButtonPressed()
        {
            native_primaryButtonPressed(this.nativeRef);
        }
        private native void native_primaryButtonPressed(long _nativeRef);

        public void secondaryButtonPressed()
        {
            native_secondaryButtonPressed(this.nativeRef);
        }
        private native void native_secondaryButtonPressed(long _nativeRef);

        public void dismissPressed()
        {
            native_dismissPressed(this.nativeRef);
        }
        private native void native_dismissPressed(long _nativeRef);

        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        public void alertDialogCancelled()
        {
            native_alertDialogCancelled(this.nativeRef);
        }
        private native void native_alertDialogCancelled(long _nativeRef);

        /**
         * getType and the methods after it forward the same way as the screen-specific methods
         * above, each passing nativeRef first.
         */
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        /**
         * The observer object goes straight to native code, and no Java-side list of observers is
         * kept.
         */
        public void registerObserver(CoreViewModelCallback newObserver)
        {
            native_registerObserver(this.nativeRef, newObserver);
        }
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback newObserver);

        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);

        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        public void setComponentEventDelegate(UIComponent newComponent, UIComponentEventDelegate newDelegate)
        {
            native_setComponentEventDelegate(this.nativeRef, newComponent, newDelegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent newComponent, UIComponentEventDelegate newDelegate);

        /**
         * Carries string ids for both the pressed button and the dialog, unlike
         * alertDialogPositiveButtonPressed and alertDialogCancelled, which take no arguments.
         */
        public void alertDialogResponse(String buttonId, String dialogId)
        {
            native_alertDialogResponse(this.nativeRef, buttonId, dialogId);
        }
        private native void native_alertDialogResponse(long _nativeRef, String buttonId, String dialogId);
    }
}
