/*
 * Declares the live-view view model. It covers stream signals (started, WebRTC failure, end),
 * waypoint show, edit, save and cancel actions, a robot navigation stop, snapshot saving and the
 * gallery result, orientation changes, a route-stream command, and alert dialog buttons, along
 * with loading and state reads. CppProxy forwards every call to native code through a stored
 * handle and returns native results unchanged. Unlike the other view models here, the two dialog
 * button methods return an Object rather than void.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class HomeMonitoringLiveViewViewModel extends CoreViewModel {
    /**
     * Declared first among the abstract methods, but its proxy override sits last; the position
     * has no effect on dispatch. The payload String passes through unchanged.
     */
    public abstract void load(String payload);

    /**
     * Returns an untyped Object from native code. The caller must cast it to the type it expects,
     * since the proxy neither checks nor converts it.
     */
    public abstract Object alertDialogNegativeButtonPressed();

    public abstract Object alertDialogPositiveButtonPressed();

    public abstract void cancelWaypointCreationButtonPressed();

    public abstract HomeMonitoringLiveViewViewState currentState();

    public abstract void endLiveViewPressed();

    /**
     * The array reference goes to native code as is. The Java side makes no copy and checks
     * neither length nor null, so an empty array arrives unchanged.
     */
    public abstract void saveSnapshotButtonPressed(byte[] bytes);

    public abstract void saveWaypointButtonPressed();

    /**
     * The flag is forwarded unchanged and is the only argument.
     */
    public abstract void sendStreamOnRouteCommand(boolean flag);

    public abstract void showWaypointEditButtonPressed();

    public abstract void showWaypointsButtonPressed();

    /**
     * Takes only a flag; the snapshot bytes travel separately through saveSnapshotButtonPressed.
     */
    public abstract void snapshotSavedToGallery(boolean flag);

    public abstract void stopRobotNavigationButtonPressed();

    /**
     * Takes no argument and only signals the event, so any resulting change is seen afterwards
     * through currentState.
     */
    public abstract void streamStarted();

    /**
     * A single flag is passed straight through, with no Java-side tracking of the previous
     * orientation.
     */
    public abstract void viewOrientationChanged(boolean flag);

    /**
     * Like streamStarted, this only signals native code, and the proxy keeps no stream status of
     * its own.
     */
    public abstract void webRTCFailed();

    /**
     * Static and native, so the type name is readable without an instance, unlike getType.
     */
    public static native String getTypeName();

    public static final class CppProxy extends HomeMonitoringLiveViewViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before the field is assigned, so nativeRef is never zero in a
            // constructed proxy.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registered only after the guard, so NativeObjectManager tracks valid handles only.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static release hook taking the raw handle, with no proxy needed.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public Object alertDialogNegativeButtonPressed()
        {
            // Whatever native code returns, null included, goes back to the caller as is.
            return native_alertDialogNegativeButtonPressed(this.nativeRef);
        }

        private native Object native_alertDialogNegativeButtonPressed(long _nativeRef);

        @Override
        public Object alertDialogPositiveButtonPressed()
        {
            return native_alertDialogPositiveButtonPressed(this.nativeRef);
        }

        private native Object native_alertDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public void cancelWaypointCreationButtonPressed()
        {
            native_cancelWaypointCreationButtonPressed(this.nativeRef);
        }

        private native void native_cancelWaypointCreationButtonPressed(long _nativeRef);

        @Override
        public HomeMonitoringLiveViewViewState currentState()
        {
            // Each call crosses into native code, and no copy of the state is kept in the proxy.
            return native_currentState(this.nativeRef);
        }

        private native HomeMonitoringLiveViewViewState native_currentState(long _nativeRef);

        @Override
        public void endLiveViewPressed()
        {
            native_endLiveViewPressed(this.nativeRef);
        }

        private native void native_endLiveViewPressed(long _nativeRef);

        @Override
        public void saveSnapshotButtonPressed(byte[] bytes)
        {
            // The same array reference crosses into native code, because no Java-side copy is
            // made.
            native_saveSnapshotButtonPressed(this.nativeRef, bytes);
        }

        private native void native_saveSnapshotButtonPressed(long _nativeRef, byte[] bytes);

        @Override
        public void saveWaypointButtonPressed()
        {
            native_saveWaypointButtonPressed(this.nativeRef);
        }

        private native void native_saveWaypointButtonPressed(long _nativeRef);

        @Override
        public void sendStreamOnRouteCommand(boolean flag)
        {
            // The flag goes through unchanged, with no Java-side record of the last value sent.
            native_sendStreamOnRouteCommand(this.nativeRef, flag);
        }

        private native void native_sendStreamOnRouteCommand(long _nativeRef, boolean flag);

        @Override
        public void showWaypointEditButtonPressed()
        {
            native_showWaypointEditButtonPressed(this.nativeRef);
        }

        private native void native_showWaypointEditButtonPressed(long _nativeRef);

        @Override
        public void showWaypointsButtonPressed()
        {
            native_showWaypointsButtonPressed(this.nativeRef);
        }

        private native void native_showWaypointsButtonPressed(long _nativeRef);

        @Override
        public void snapshotSavedToGallery(boolean flag)
        {
            native_snapshotSavedToGallery(this.nativeRef, flag);
        }

        private native void native_snapshotSavedToGallery(long _nativeRef, boolean flag);

        @Override
        public void stopRobotNavigationButtonPressed()
        {
            native_stopRobotNavigationButtonPressed(this.nativeRef);
        }

        private native void native_stopRobotNavigationButtonPressed(long _nativeRef);

        @Override
        public void streamStarted()
        {
            native_streamStarted(this.nativeRef);
        }

        private native void native_streamStarted(long _nativeRef);

        @Override
        public void viewOrientationChanged(boolean flag)
        {
            native_viewOrientationChanged(this.nativeRef, flag);
        }

        private native void native_viewOrientationChanged(long _nativeRef, boolean flag);

        @Override
        public void webRTCFailed()
        {
            native_webRTCFailed(this.nativeRef);
        }

        private native void native_webRTCFailed(long _nativeRef);

        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            // Inherited from the CoreViewModel side; it sits beside the two Object-returning
            // button calls above, and both ids pass through unchanged.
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

        @Override
        public void load(String payload)
        {
            // Overrides the load declared first in the abstract class; the payload reaches native
            // code unchanged.
            native_load(this.nativeRef, payload);
        }

        private native void native_load(long _nativeRef, String payload);
    }
}
