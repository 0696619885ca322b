/*
 * Declares the operations of the monitoring mission details screen, and CppProxy implements them
 * by forwarding each call to a private native method. That native method takes the stored
 * nativeRef as its first argument, and its result is returned unchanged. Java reads the screen
 * through currentState as a MonitoringMissionDetailsViewState, starts the component with a mission
 * GUID, and reports list presses, delete-all presses and alert dialog answers. Observers, saved
 * state and the component event delegate inherited from CoreViewModel are passed straight to
 * native code in the same way.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * View model of the monitoring mission details screen.
**/
public abstract class MonitoringMissionDetailsViewModel extends CoreViewModel {
    /**
     * Gets the type of the core component
     */
    public static native String getTypeName();

    /**
     * Gets the current state of the component.
     */
    public abstract MonitoringMissionDetailsViewState currentState();

    /**
     * Starts the component for the given mission.
     */
    public abstract void start(String missionGUID);

    /**
     * Handles a press on the list item at the given index.
     */
    public abstract void listItemPressed(int atIndex);

    /**
     * Handles a press on the delete all snapshots button.
     */
    public abstract void deleteAllSnapshotsPressed();

    /**
     * Handles a press on the alert dialog's positive button.
     */
    public abstract void alertDialogPositiveButtonPressed();

    /**
     * Handles cancelling of the alert dialog.
     */
    public abstract void alertDialogCancelled();

    public static final class CppProxy extends MonitoringMissionDetailsViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Construction fails with RuntimeException on a zero handle, before
            // NativeObjectManager.register is reached, so no registered proxy holds a zero
            // nativeRef for the forwarding calls below.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
        /**
         * Each call fetches the state from native code; MonitoringMissionDetailsViewState defines
         * value equality, so two reads should be compared with equals, not ==.
         */
        public MonitoringMissionDetailsViewState currentState() {
            return native_currentState(this.nativeRef);
        }
        private native MonitoringMissionDetailsViewState native_currentState(long _nativeRef);

        /**
         * missionGUID is passed as given; Java does not validate it or check it for null.
         */
        public void start(String missionGUID) {
            native_start(this.nativeRef, missionGUID);
        }
        private native void native_start(long _nativeRef, String missionGUID);

        /**
         * atIndex is forwarded with no bounds check on the Java side.
         */
        public void listItemPressed(int atIndex) {
            native_listItemPressed(this.nativeRef, atIndex);
        }
        private native void native_listItemPressed(long _nativeRef, int atIndex);

        public void deleteAllSnapshotsPressed() {
            native_deleteAllSnapshotsPressed(this.nativeRef);
        }
        private native void native_deleteAllSnapshotsPressed(long _nativeRef);

        public void alertDialogPositiveButtonPressed() {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        public void alertDialogCancelled() {
            native_alertDialogCancelled(this.nativeRef);
        }
        private native void native_alertDialogCancelled(long _nativeRef);

        /**
         * getType is read through this instance's handle, while the static getTypeName above needs
         * no instance.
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
         * Returns the native side's saved state as a String; Java neither parses nor checks it.
         */
        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        /**
         * The view and its delegate are forwarded together in a single native call.
         */
        @Override
        public void setComponentEventDelegate(UIComponent view, UIComponentEventDelegate viewEventDelegate) {
            native_setComponentEventDelegate(this.nativeRef, view, viewEventDelegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent view, UIComponentEventDelegate viewEventDelegate);

        /**
         * viewId and dialogResponse are plain strings handed to native code, unlike
         * alertDialogPositiveButtonPressed and alertDialogCancelled, which carry no arguments.
         */
        @Override
        public void alertDialogResponse(String viewId, String dialogResponse) {
            native_alertDialogResponse(this.nativeRef, viewId, dialogResponse);
        }
        private native void native_alertDialogResponse(long _nativeRef, String viewId, String dialogResponse);
    }
}
