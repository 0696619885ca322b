/*
 * Declares the single-mission screen's view model on top of CoreViewModel and supplies CppProxy,
 * which wraps a native handle and forwards every call, handle first, to a native method of the
 * same name. Setters push in the configuration, map data, clean mode, time box, estimated time and
 * teaming-button state. loadMissionData, startMissionPressed and the cleaning-preference and alert
 * methods report user actions, while currentState, getMissionConfiguration and getMapAreaPayload
 * read results back. No state or logic lives in Java, so the Java side imposes no call order and
 * keeps nothing between calls.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SingleMissionViewModel extends CoreViewModel {
    /**
     * Returns nothing, so any loaded data must be read afterwards, for example through
     * currentState.
     */
    public abstract void loadMissionData();

    /**
     * Four alert hooks without arguments, one each for the positive, neutral, negative and cancel
     * outcomes. They are separate from the inherited alertDialogResponse, which passes dialog and
     * option ids.
     */
    public abstract void alertDialogPositiveButtonPressed();

    public abstract void alertDialogNeutralActionPressed();

    public abstract void alertDialogNegativeButtonPressed();

    public abstract void alertDialogCancelled();

    /**
     * Forwards both ints in argument order with no range check, so swapping them still compiles
     * but changes what native code receives.
     */
    public abstract void cleaningPreferencesTabSelectionChanged(int number, int number2);

    /**
     * Pairs an int with the new toggle value; the int is passed on without validation.
     */
    public abstract void cleaningPreferencesToggleChanged(int number, boolean flag);

    /**
     * Each call goes to native code; the proxy does not cache the SingleMissionViewState it
     * returns.
     */
    public abstract SingleMissionViewState currentState();

    public abstract void dismissCleaningPreferences();

    /**
     * Both string getters read native data at call time rather than a value stored in Java.
     */
    public abstract String getMapAreaPayload();

    public abstract String getMissionConfiguration();

    public abstract void selectCleaningPreferences();

    /**
     * Takes a short, so a caller holding an int must narrow it. Values outside -32768 to 32767
     * wrap during that cast; for example, 32768 becomes -32768.
     */
    public abstract void setCleanMode(short cleanMode);

    public abstract void setCleaningPreferencesVisibility(boolean cleaningPreferencesVisibility);

    /**
     * Minutes as an int, matching the int estimate in SelectMapAreaViewState rather than the
     * String one in SelectableMapArea.
     */
    public abstract void setEstimatedTime(int minutes);

    /**
     * The configuration is passed as an opaque string; Java does not parse or check it.
     */
    public abstract void setInitialConfiguration(String initialConfiguration);

    public abstract void setMissionConfigurationMapData(String missionConfigurationMapData);

    public abstract void setTeamingButtonEnabled(boolean teamingButtonEnabled);

    public abstract void setTeamingButtonHidden(boolean teamingButtonHidden);

    /**
     * Also a short, so the same narrowing applies: an int of 40000 cast to short arrives as
     * -25536.
     */
    public abstract void setTimeBox(short timeBox);

    public abstract void setTimeBoxVisibility(boolean timeBoxVisibility);

    public abstract void startMissionPressed();

    /**
     * Static native type lookup, available without any instance.
     */
    public static native String getTypeName();

    /**
     * The overrides below do not follow the declaration order above, and the alert and load
     * methods come last, so match them by name.
     */
    public static final class CppProxy extends SingleMissionViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Throws on a zero handle before registering, so every live proxy refers to a native
         * object; NativeObjectManager then decides when it is released through nativeDestroy.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and given only the handle, so it can free the native object once this proxy is no
         * longer reachable.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void cleaningPreferencesTabSelectionChanged(int number, int number2)
        {
            native_cleaningPreferencesTabSelectionChanged(this.nativeRef, number, number2);
        }

        private native void native_cleaningPreferencesTabSelectionChanged(long _nativeRef, int number, int number2);

        @Override
        public void cleaningPreferencesToggleChanged(int number, boolean flag)
        {
            native_cleaningPreferencesToggleChanged(this.nativeRef, number, flag);
        }

        private native void native_cleaningPreferencesToggleChanged(long _nativeRef, int number, boolean flag);

        @Override
        public SingleMissionViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native SingleMissionViewState native_currentState(long _nativeRef);

        @Override
        public void dismissCleaningPreferences()
        {
            native_dismissCleaningPreferences(this.nativeRef);
        }

        private native void native_dismissCleaningPreferences(long _nativeRef);

        @Override
        public String getMapAreaPayload()
        {
            return native_getMapAreaPayload(this.nativeRef);
        }

        private native String native_getMapAreaPayload(long _nativeRef);

        @Override
        public String getMissionConfiguration()
        {
            return native_getMissionConfiguration(this.nativeRef);
        }

        private native String native_getMissionConfiguration(long _nativeRef);

        @Override
        public void selectCleaningPreferences()
        {
            native_selectCleaningPreferences(this.nativeRef);
        }

        private native void native_selectCleaningPreferences(long _nativeRef);

        @Override
        public void setCleanMode(short cleanMode)
        {
            // The short is passed to native code unchanged, so any narrowing has already happened
            // at the caller.
            native_setCleanMode(this.nativeRef, cleanMode);
        }

        private native void native_setCleanMode(long _nativeRef, short cleanMode);

        @Override
        public void setCleaningPreferencesVisibility(boolean cleaningPreferencesVisibility)
        {
            native_setCleaningPreferencesVisibility(this.nativeRef, cleaningPreferencesVisibility);
        }

        private native void native_setCleaningPreferencesVisibility(long _nativeRef, boolean cleaningPreferencesVisibility);

        @Override
        public void setEstimatedTime(int minutes)
        {
            native_setEstimatedTime(this.nativeRef, minutes);
        }

        private native void native_setEstimatedTime(long _nativeRef, int minutes);

        @Override
        public void setInitialConfiguration(String initialConfiguration)
        {
            native_setInitialConfiguration(this.nativeRef, initialConfiguration);
        }

        private native void native_setInitialConfiguration(long _nativeRef, String initialConfiguration);

        @Override
        public void setMissionConfigurationMapData(String missionConfigurationMapData)
        {
            native_setMissionConfigurationMapData(this.nativeRef, missionConfigurationMapData);
        }

        private native void native_setMissionConfigurationMapData(long _nativeRef, String missionConfigurationMapData);

        @Override
        public void setTeamingButtonEnabled(boolean teamingButtonEnabled)
        {
            native_setTeamingButtonEnabled(this.nativeRef, teamingButtonEnabled);
        }

        private native void native_setTeamingButtonEnabled(long _nativeRef, boolean teamingButtonEnabled);

        @Override
        public void setTeamingButtonHidden(boolean teamingButtonHidden)
        {
            native_setTeamingButtonHidden(this.nativeRef, teamingButtonHidden);
        }

        private native void native_setTeamingButtonHidden(long _nativeRef, boolean teamingButtonHidden);

        @Override
        public void setTimeBox(short timeBox)
        {
            native_setTimeBox(this.nativeRef, timeBox);
        }

        private native void native_setTimeBox(long _nativeRef, short timeBox);

        @Override
        public void setTimeBoxVisibility(boolean timeBoxVisibility)
        {
            native_setTimeBoxVisibility(this.nativeRef, timeBoxVisibility);
        }

        private native void native_setTimeBoxVisibility(long _nativeRef, boolean timeBoxVisibility);

        @Override
        public void startMissionPressed()
        {
            // Sends no arguments, only the handle, so the native object acts on state it already
            // holds.
            native_startMissionPressed(this.nativeRef);
        }

        private native void native_startMissionPressed(long _nativeRef);

        /**
         * Generic dialog response by ids, existing alongside the four dedicated alert methods;
         * both paths forward to native code independently.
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
            // The observer is passed to native code as is and the proxy keeps no list, so
            // registering and unregistering depend entirely on native bookkeeping.
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState()
        {
            // The saved state is a string built by native code; Java does not inspect it.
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
        public void alertDialogNeutralActionPressed()
        {
            native_alertDialogNeutralActionPressed(this.nativeRef);
        }

        private native void native_alertDialogNeutralActionPressed(long _nativeRef);

        @Override
        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }

        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public void loadMissionData()
        {
            native_loadMissionData(this.nativeRef);
        }

        private native void native_loadMissionData(long _nativeRef);
    }
}
