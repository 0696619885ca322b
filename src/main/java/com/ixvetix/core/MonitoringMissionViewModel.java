/*
 * Drives a monitoring mission screen from native code. The UI reports button presses, dialog
 * answers and region, waypoint or map choices through void methods, and reads the screen as a
 * MonitoringMissionViewState from currentState. CppProxy forwards every call to native methods
 * with its stored handle, including the CoreViewModel calls for observers, saved state and dialog
 * responses. The action methods return nothing, so a UI reads their effect through currentState or
 * through observers given to registerObserver.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extends CoreViewModel, so the proxy must also implement the shared view-model methods. These are
 * alertDialogResponse, getType, registerObserver, saveState, setComponentEventDelegate and
 * unregisterObserver, overridden at the end of CppProxy.
 */
public abstract class MonitoringMissionViewModel extends CoreViewModel {
    public abstract void addViewpointButtonPressed();

    public abstract void alertDialogCancelled();

    public abstract void alertDialogNegativeButtonPressed();

    public abstract void alertDialogPositiveButtonPressed();

    public abstract MonitoringMissionViewState currentState();

    public abstract void customizeMapButtonPressed();

    public abstract void dismissPressed();

    public abstract void loadMissionData();

    public abstract void selectRegion(HMRegionListItem hMRegionListItem);

    public abstract void selectWaypoint(WaypointListItem waypointListItem);

    public abstract void setMap(String map);

    public abstract void startJobPressed();

    /**
     * Answers without any instance, unlike getType, which asks one specific native object.
     */
    public static native String getTypeName();

    public static final class CppProxy extends MonitoringMissionViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before registering, so a registered proxy always holds a
            // non-zero native reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void addViewpointButtonPressed()
        {
            native_addViewpointButtonPressed(this.nativeRef);
        }

        private native void native_addViewpointButtonPressed(long _nativeRef);

        @Override
        public void alertDialogCancelled()
        {
            native_alertDialogCancelled(this.nativeRef);
        }

        private native void native_alertDialogCancelled(long _nativeRef);

        @Override
        public void alertDialogNegativeButtonPressed()
        {
            native_alertDialogNegativeButtonPressed(this.nativeRef);
        }

        private native void native_alertDialogNegativeButtonPressed(long _nativeRef);

        @Override
        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }

        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public MonitoringMissionViewState currentState()
        {
            // MonitoringMissionViewState has only final fields, so a state object obtained here
            // never points to new values. Call this again after an action rather than keep an old
            // state.
            return native_currentState(this.nativeRef);
        }

        private native MonitoringMissionViewState native_currentState(long _nativeRef);

        @Override
        public void customizeMapButtonPressed()
        {
            native_customizeMapButtonPressed(this.nativeRef);
        }

        private native void native_customizeMapButtonPressed(long _nativeRef);

        @Override
        public void dismissPressed()
        {
            native_dismissPressed(this.nativeRef);
        }

        private native void native_dismissPressed(long _nativeRef);

        @Override
        public void loadMissionData()
        {
            // Only asks native code to load; it returns nothing. Any loaded data must be read
            // through a later currentState call.
            native_loadMissionData(this.nativeRef);
        }

        private native void native_loadMissionData(long _nativeRef);

        @Override
        public void selectRegion(HMRegionListItem hMRegionListItem)
        {
            // The list item is handed to native code exactly as given; Java does no null check
            // first.
            native_selectRegion(this.nativeRef, hMRegionListItem);
        }

        private native void native_selectRegion(long _nativeRef, HMRegionListItem hMRegionListItem);

        @Override
        public void selectWaypoint(WaypointListItem waypointListItem)
        {
            native_selectWaypoint(this.nativeRef, waypointListItem);
        }

        private native void native_selectWaypoint(long _nativeRef, WaypointListItem waypointListItem);

        @Override
        public void setMap(String map)
        {
            // Passes the map string unchanged; Java does not check it against the mapItems or
            // mapNames of the current state.
            native_setMap(this.nativeRef, map);
        }

        private native void native_setMap(long _nativeRef, String map);

        @Override
        public void startJobPressed()
        {
            native_startJobPressed(this.nativeRef);
        }

        private native void native_startJobPressed(long _nativeRef);

        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            // Inherited from CoreViewModel. It sends both the dialog id and the chosen option id,
            // in that order, and is separate from the dedicated alertDialog button methods above.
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
            // The observer is kept by native code. Removal through unregisterObserver also goes to
            // native code, which does any matching of observers.
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState()
        {
            // Returns the saved state as text produced by native code; its format is decided
            // there.
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate)
        {
            // The client component and its delegate are passed together, so native code can tell
            // which component the delegate serves.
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
