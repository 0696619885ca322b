/*
 * Java face of a native view model for choosing which map areas to clean. The abstract class adds
 * floor, room, zone and clean-everywhere toggles, cleaning-preference events, map navigation
 * presses, state queries and loading from a command definition to CoreViewModel. CppProxy
 * implements every abstract method by handing its stored native handle and the arguments,
 * unchanged, to a matching private native method and returning its result, so the selection logic
 * and state sit behind the handle. Nothing in Java enforces a call order, such as loading before
 * querying state.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SelectMapAreaViewModel extends CoreViewModel {
    /**
     * The command definition string is passed to native code as is; Java does not parse it.
     */
    public abstract void loadFromCommandDef(String commandDef);

    /**
     * Returns the native side's configuration as a String that Java does not parse.
     */
    public abstract String getCleanConfigurationData();

    /**
     * The int goes to native code unchecked; no range check happens in Java.
     */
    public abstract void changeFloor(int number);

    public abstract void chooseCleanAll();

    /**
     * Returns Object, so callers must know the concrete type the native side produces and cast to
     * it; a wrong cast fails with ClassCastException at the call site.
     */
    public abstract Object cleaningPreferencesTabSelectionChanged(int number, int number2);

    public abstract void cleaningPreferencesToggleChanged(int number, boolean flag);

    public abstract SelectMapAreaViewState currentState();

    public abstract void customizeMapPressed();

    public abstract void dismissCleaningPreferences();

    /**
     * The customize-map id and version come from separate native calls; nothing in Java keeps the
     * two consistent between calls.
     */
    public abstract String getCustomizeMapId();

    public abstract String getCustomizeMapVersion();

    public abstract void goToSmartMapsPressed();

    public abstract void mapPrivacyPressed();

    /**
     * Also returns an untyped Object that callers must cast.
     */
    public abstract Object selectPreferenceForArea(int number, boolean flag);

    public abstract void toggleCleanEverywhere();

    /**
     * Room and zone toggles each take one int, forwarded without bounds checks.
     */
    public abstract void toggleRoom(int number);

    public abstract void toggleZone(int number);

    /**
     * Static, so it needs no instance; getType answers per proxy.
     */
    public static native String getTypeName();

    public static final class CppProxy extends SelectMapAreaViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle with RuntimeException before registration, so no registered proxy
         * holds zero.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and taking a bare handle, so it can run with no live proxy.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void changeFloor(int number)
        {
            native_changeFloor(this.nativeRef, number);
        }

        private native void native_changeFloor(long _nativeRef, int number);

        @Override
        public void chooseCleanAll()
        {
            native_chooseCleanAll(this.nativeRef);
        }

        private native void native_chooseCleanAll(long _nativeRef);

        @Override
        public Object cleaningPreferencesTabSelectionChanged(int number, int number2)
        {
            return native_cleaningPreferencesTabSelectionChanged(this.nativeRef, number, number2);
        }

        private native Object native_cleaningPreferencesTabSelectionChanged(long _nativeRef, int number, int number2);

        @Override
        public void cleaningPreferencesToggleChanged(int number, boolean flag)
        {
            native_cleaningPreferencesToggleChanged(this.nativeRef, number, flag);
        }

        private native void native_cleaningPreferencesToggleChanged(long _nativeRef, int number, boolean flag);

        /**
         * Every call re-enters native code; keep the returned state if you need a consistent
         * snapshot across several reads.
         */
        @Override
        public SelectMapAreaViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native SelectMapAreaViewState native_currentState(long _nativeRef);

        @Override
        public void customizeMapPressed()
        {
            native_customizeMapPressed(this.nativeRef);
        }

        private native void native_customizeMapPressed(long _nativeRef);

        @Override
        public void dismissCleaningPreferences()
        {
            native_dismissCleaningPreferences(this.nativeRef);
        }

        private native void native_dismissCleaningPreferences(long _nativeRef);

        @Override
        public String getCustomizeMapId()
        {
            return native_getCustomizeMapId(this.nativeRef);
        }

        private native String native_getCustomizeMapId(long _nativeRef);

        @Override
        public String getCustomizeMapVersion()
        {
            return native_getCustomizeMapVersion(this.nativeRef);
        }

        private native String native_getCustomizeMapVersion(long _nativeRef);

        @Override
        public void goToSmartMapsPressed()
        {
            native_goToSmartMapsPressed(this.nativeRef);
        }

        private native void native_goToSmartMapsPressed(long _nativeRef);

        @Override
        public void mapPrivacyPressed()
        {
            native_mapPrivacyPressed(this.nativeRef);
        }

        private native void native_mapPrivacyPressed(long _nativeRef);

        @Override
        public Object selectPreferenceForArea(int number, boolean flag)
        {
            return native_selectPreferenceForArea(this.nativeRef, number, flag);
        }

        private native Object native_selectPreferenceForArea(long _nativeRef, int number, boolean flag);

        @Override
        public void toggleCleanEverywhere()
        {
            native_toggleCleanEverywhere(this.nativeRef);
        }

        private native void native_toggleCleanEverywhere(long _nativeRef);

        @Override
        public void toggleRoom(int number)
        {
            native_toggleRoom(this.nativeRef, number);
        }

        private native void native_toggleRoom(long _nativeRef, int number);

        @Override
        public void toggleZone(int number)
        {
            native_toggleZone(this.nativeRef, number);
        }

        private native void native_toggleZone(long _nativeRef, int number);

        /**
         * Overrides a superclass method; both ids are forwarded as strings with no checks.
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

        /**
         * Java keeps no observer list; the callback object is passed straight through, and
         * unregisterObserver below does the same.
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
         * The client component and its delegate travel together in one native call.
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
        public String getCleanConfigurationData()
        {
            return native_getCleanConfigurationData(this.nativeRef);
        }

        private native String native_getCleanConfigurationData(long _nativeRef);

        @Override
        public void loadFromCommandDef(String commandDef)
        {
            native_loadFromCommandDef(this.nativeRef, commandDef);
        }

        private native void native_loadFromCommandDef(long _nativeRef, String commandDef);
    }
}
