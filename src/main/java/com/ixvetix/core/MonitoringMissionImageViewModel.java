/*
 * Declares the operations of the monitoring mission image screen, and CppProxy implements them by
 * forwarding each call to a private native method that takes the stored nativeRef first. Java
 * reads the screen from currentState as a MonitoringMissionImageViewState, starts the component
 * with a mission id, and reports download presses and alert dialog answers. Observer registration,
 * saved state and the component event delegate inherited from CoreViewModel follow the same
 * forwarding path.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MonitoringMissionImageViewModel extends CoreViewModel {
    /**
     * Gets the type of the core component
     */
    public static native String getTypeName();

    /**
     * Gets the current state of the component.
     */
    public abstract MonitoringMissionImageViewState currentState();

    /**
     * Starts the component for the given mission.
     */
    public abstract void start(String MissionId);

    /**
     * Handles a press on the download button.
     */
    public abstract void downloadPressed();

    /**
     * Handles a press on the alert dialog's positive button.
     */
    public abstract void alertDialogPositiveButtonPressed();

    /**
     * Handles cancelling of the alert dialog.
     */
    public abstract void alertDialogCancelled();

    public static final class CppProxy extends MonitoringMissionImageViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Fails with RuntimeException on a zero handle, so every registered proxy holds a
            // non-zero nativeRef for the forwarding calls below.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
        /**
         * Each call asks native code for the state, and the image bytes inside it are compared by
         * content in MonitoringMissionImageViewState.equals.
         */
        public MonitoringMissionImageViewState currentState() {
            return native_currentState(this.nativeRef);
        }
        private native MonitoringMissionImageViewState native_currentState(long _nativeRef);

        /**
         * The parameter MissionId is forwarded unchanged, with no null or format check in Java.
         */
        public void start(String MissionId) {
            native_start(this.nativeRef, MissionId);
        }
        private native void native_start(long _nativeRef, String MissionId);

        public void downloadPressed() {
            native_downloadPressed(this.nativeRef);
        }
        private native void native_downloadPressed(long _nativeRef);

        /**
         * The positive press and the cancel are separate calls with no arguments, whereas
         * alertDialogResponse below carries a view id and a response string.
         */
        public void alertDialogPositiveButtonPressed() {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        public void alertDialogCancelled() {
            native_alertDialogCancelled(this.nativeRef);
        }
        private native void native_alertDialogCancelled(long _nativeRef);

        /**
         * This is the instance-level counterpart of the static getTypeName, read through this
         * proxy's handle.
         */
        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback cb)
        {
            native_registerObserver(this.nativeRef, cb);
        }
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback cb);

        @Override
        public void unregisterObserver(CoreViewModelCallback cb)
        {
            native_unregisterObserver(this.nativeRef, cb);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback cb);

        /**
         * Returns the native side's saved state as a String, with no processing in Java.
         */
        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        /**
         * The view and its delegate go to native code in a single call.
         */
        @Override
        public void setComponentEventDelegate(UIComponent view, UIComponentEventDelegate viewEventDelegate) {
            native_setComponentEventDelegate(this.nativeRef, view, viewEventDelegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent view, UIComponentEventDelegate viewEventDelegate);

        @Override
        public void alertDialogResponse(String viewId, String dialogResponse) {
            native_alertDialogResponse(this.nativeRef, viewId, dialogResponse);
        }
        private native void native_alertDialogResponse(long _nativeRef, String viewId, String dialogResponse);
    }
}
