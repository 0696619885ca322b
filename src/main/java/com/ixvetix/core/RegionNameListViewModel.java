/*
 * Serves a list of region names. load takes a view id and selectPreset forwards two int arguments.
 * The selection is read back as a name and a RegionType, alongside the used room names and the
 * current RegionNameListViewState. CppProxy passes every call, the inherited view-model ones
 * included, to a native method with its stored handle, so the selection state lives on the native
 * side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RegionNameListViewModel extends CoreViewModel {
    /**
     * Takes a view id, unlike the parameterless load of RebootRobotViewModel. CppProxy declares
     * its override last, but declaration order has no effect on behaviour.
     */
    public abstract void load(String viewId);

    public abstract RegionNameListViewState currentState();

    /**
     * The two ints, number and number2, are passed to native code unchanged, and no range check
     * happens on the Java side.
     */
    public abstract void selectPreset(int number, int number2);

    /**
     * The selected name and the selected type come from separate native calls. Reading both takes
     * two crossings, and each returns the native state at the moment of its own call.
     */
    public abstract String selectedRegionName();

    public abstract RegionType selectedRegionType();

    /**
     * Returns an ArrayList<String> produced by the native call; the proxy does not cache it.
     */
    public abstract ArrayList<String> usedRoomNames();

    public static native String getTypeName();

    public static final class CppProxy extends RegionNameListViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before NativeObjectManager registration, so every native call
            // below receives a nonzero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public RegionNameListViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native RegionNameListViewState native_currentState(long _nativeRef);

        @Override
        public void selectPreset(int number, int number2)
        {
            native_selectPreset(this.nativeRef, number, number2);
        }

        private native void native_selectPreset(long _nativeRef, int number, int number2);

        @Override
        public String selectedRegionName()
        {
            return native_selectedRegionName(this.nativeRef);
        }

        private native String native_selectedRegionName(long _nativeRef);

        @Override
        public RegionType selectedRegionType()
        {
            return native_selectedRegionType(this.nativeRef);
        }

        private native RegionType native_selectedRegionType(long _nativeRef);

        @Override
        public ArrayList<String> usedRoomNames()
        {
            return native_usedRoomNames(this.nativeRef);
        }

        private native ArrayList<String> native_usedRoomNames(long _nativeRef);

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

        /**
         * Observers are passed to native code as they are; unregisterObserver takes the same
         * CoreViewModelCallback type to remove one.
         */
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

        /**
         * Hands the component and its delegate to native code together.
         */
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
        public void load(String viewId)
        {
            native_load(this.nativeRef, viewId);
        }

        private native void native_load(long _nativeRef, String viewId);
    }
}
