/*
 * Exposes a teaming mission view model whose logic lives in native code. The abstract class
 * declares user events, setters and queries. CppProxy implements each one by passing its arguments
 * unchanged to a private native method, with the proxy's handle first. TeamingAssetType selects
 * primary or secondary in the calls that take it, and currentState returns a
 * TeamingMissionViewState built natively. No Java-side state is kept besides the handle, so every
 * result reflects the native object at the time of the call.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extends CoreViewModel, so besides the members declared here each implementation must also handle
 * the observer, delegate, type and saved-state calls overridden at the end of CppProxy.
 */
public abstract class TeamingMissionViewModel extends CoreViewModel {
    public abstract void alertDialogCancelled();

    public abstract void alertDialogNegativeButtonPressed();

    public abstract void alertDialogNeutralButtonPressed();

    public abstract void alertDialogPositiveButtonPressed();

    /**
     * Returns a plain Object, so callers get an untyped result and the Java side gives no hint of
     * its type.
     */
    public abstract Object cleaningPreferencesTabSelectionChanged(boolean flag, int number, int number2);

    public abstract void cleaningPreferencesToggleChanged(boolean flag, int number, boolean flag2);

    public abstract TeamingMissionViewState currentState();

    public abstract void dismissCleaningPreferences(boolean flag);

    public abstract void errorDialogCancelled();

    public abstract void errorDialogNegativeButtonPressed();

    public abstract void errorDialogPositiveButtonPressed();

    public abstract String getActiveAssetCommandDef();

    public abstract String getMissionConfiguration();

    public abstract String getPrimaryAssetId();

    public abstract String getPrimaryMapAreaPayload();

    public abstract String getSecondaryAssetId();

    public abstract String getSecondaryMapAreaPayload();

    public abstract void loadTeamingData();

    public abstract void removeAssetPressed();

    public abstract void selectCleaningPreferences(boolean flag);

    public abstract void setCleaningPreferencesVisibility(boolean flag, boolean flag2);

    /**
     * Like cleaningPreferencesTabSelectionChanged, this returns an untyped Object; the
     * TeamingAssetType argument says whether the call applies to the primary or the secondary
     * asset.
     */
    public abstract Object setEstimatedTime(TeamingAssetType teamingAssetType, int number);

    public abstract void setInitialConfiguration(String initialConfiguration);

    public abstract void setMissionConfigurationData(TeamingAssetType teamingAssetType, String text);

    /**
     * Time box values are Java shorts, so they range from -32768 to 32767 and are passed on
     * without any check in Java.
     */
    public abstract void setPrimaryTimeBox(short primaryTimeBox);

    public abstract void setPrimaryTimeBoxVisibility(boolean primaryTimeBoxVisibility);

    public abstract void setSecondaryTimeBox(short secondaryTimeBox);

    public abstract void setSecondaryTimeBoxVisibility(boolean secondaryTimeBoxVisibility);

    public abstract void startMissionPressed();

    /**
     * getTypeName is static and needs no instance, unlike the instance method getType overridden
     * in CppProxy.
     */
    public static native String getTypeName();

    /**
     * Each override is a one-line bridge that passes this.nativeRef and its own arguments, in
     * order, to the same-named native_ method. Adding a method to the abstract class therefore
     * means adding both an override and its native declaration here.
     */
    public static final class CppProxy extends TeamingMissionViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // The constructor is private, so Java code outside this class cannot make a proxy. The
            // zero test runs before the field is set and before registration, so a failed
            // construction registers nothing.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // NativeObjectManager receives the proxy and its handle; nativeDestroy is the static
            // entry that takes the handle for release.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        /**
         * The four alert dialog button and cancel events take no arguments; no dialog id is
         * passed, so which dialog they concern is settled on the native side.
         */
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

        /**
         * The flag, number and number2 values reach native code as they are, with no range check
         * on the two ints.
         */
        @Override
        public Object cleaningPreferencesTabSelectionChanged(boolean flag, int number, int number2)
        {
            return native_cleaningPreferencesTabSelectionChanged(this.nativeRef, flag, number, number2);
        }

        private native Object native_cleaningPreferencesTabSelectionChanged(long _nativeRef, boolean flag, int number, int number2);

        /**
         * Same pass-through as above, with a second boolean in place of the second int.
         */
        @Override
        public void cleaningPreferencesToggleChanged(boolean flag, int number, boolean flag2)
        {
            native_cleaningPreferencesToggleChanged(this.nativeRef, flag, number, flag2);
        }

        private native void native_cleaningPreferencesToggleChanged(long _nativeRef, boolean flag, int number, boolean flag2);

        /**
         * Returns the state object produced by the native call; nothing is stored in Java, so each
         * call asks the native side afresh.
         */
        @Override
        public TeamingMissionViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native TeamingMissionViewState native_currentState(long _nativeRef);

        @Override
        public void dismissCleaningPreferences(boolean flag)
        {
            native_dismissCleaningPreferences(this.nativeRef, flag);
        }

        private native void native_dismissCleaningPreferences(long _nativeRef, boolean flag);

        /**
         * The three error dialog events mirror the alert ones but have no neutral button variant.
         */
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
         * This getter and the ones after it, through getSecondaryMapAreaPayload, all return
         * strings straight from native code, and primary and secondary each have their own asset
         * id and map area payload getter.
         */
        @Override
        public String getActiveAssetCommandDef()
        {
            return native_getActiveAssetCommandDef(this.nativeRef);
        }

        private native String native_getActiveAssetCommandDef(long _nativeRef);

        @Override
        public String getMissionConfiguration()
        {
            return native_getMissionConfiguration(this.nativeRef);
        }

        private native String native_getMissionConfiguration(long _nativeRef);

        @Override
        public String getPrimaryAssetId()
        {
            return native_getPrimaryAssetId(this.nativeRef);
        }

        private native String native_getPrimaryAssetId(long _nativeRef);

        @Override
        public String getPrimaryMapAreaPayload()
        {
            return native_getPrimaryMapAreaPayload(this.nativeRef);
        }

        private native String native_getPrimaryMapAreaPayload(long _nativeRef);

        @Override
        public String getSecondaryAssetId()
        {
            return native_getSecondaryAssetId(this.nativeRef);
        }

        private native String native_getSecondaryAssetId(long _nativeRef);

        @Override
        public String getSecondaryMapAreaPayload()
        {
            return native_getSecondaryMapAreaPayload(this.nativeRef);
        }

        private native String native_getSecondaryMapAreaPayload(long _nativeRef);

        /**
         * Takes no arguments and returns nothing, so any result it produces is not handed back to
         * the caller here.
         */
        @Override
        public void loadTeamingData()
        {
            native_loadTeamingData(this.nativeRef);
        }

        private native void native_loadTeamingData(long _nativeRef);

        @Override
        public void removeAssetPressed()
        {
            native_removeAssetPressed(this.nativeRef);
        }

        private native void native_removeAssetPressed(long _nativeRef);

        @Override
        public void selectCleaningPreferences(boolean flag)
        {
            native_selectCleaningPreferences(this.nativeRef, flag);
        }

        private native void native_selectCleaningPreferences(long _nativeRef, boolean flag);

        @Override
        public void setCleaningPreferencesVisibility(boolean flag, boolean flag2)
        {
            native_setCleaningPreferencesVisibility(this.nativeRef, flag, flag2);
        }

        private native void native_setCleaningPreferencesVisibility(long _nativeRef, boolean flag, boolean flag2);

        /**
         * teamingAssetType and number go to native code unchanged; a null enum reference is not
         * rejected in Java.
         */
        @Override
        public Object setEstimatedTime(TeamingAssetType teamingAssetType, int number)
        {
            return native_setEstimatedTime(this.nativeRef, teamingAssetType, number);
        }

        private native Object native_setEstimatedTime(long _nativeRef, TeamingAssetType teamingAssetType, int number);

        /**
         * The configuration string is handed over without parsing or a null check; all
         * interpretation happens in native code.
         */
        @Override
        public void setInitialConfiguration(String initialConfiguration)
        {
            native_setInitialConfiguration(this.nativeRef, initialConfiguration);
        }

        private native void native_setInitialConfiguration(long _nativeRef, String initialConfiguration);

        /**
         * Pairs a TeamingAssetType with a text payload, so one method serves both assets and the
         * caller picks the target through the enum.
         */
        @Override
        public void setMissionConfigurationData(TeamingAssetType teamingAssetType, String text)
        {
            native_setMissionConfigurationData(this.nativeRef, teamingAssetType, text);
        }

        private native void native_setMissionConfigurationData(long _nativeRef, TeamingAssetType teamingAssetType, String text);

        /**
         * Primary and secondary have separate time box and visibility setters, unlike
         * setEstimatedTime, which takes the asset as an argument.
         */
        @Override
        public void setPrimaryTimeBox(short primaryTimeBox)
        {
            native_setPrimaryTimeBox(this.nativeRef, primaryTimeBox);
        }

        private native void native_setPrimaryTimeBox(long _nativeRef, short primaryTimeBox);

        @Override
        public void setPrimaryTimeBoxVisibility(boolean primaryTimeBoxVisibility)
        {
            native_setPrimaryTimeBoxVisibility(this.nativeRef, primaryTimeBoxVisibility);
        }

        private native void native_setPrimaryTimeBoxVisibility(long _nativeRef, boolean primaryTimeBoxVisibility);

        @Override
        public void setSecondaryTimeBox(short secondaryTimeBox)
        {
            native_setSecondaryTimeBox(this.nativeRef, secondaryTimeBox);
        }

        private native void native_setSecondaryTimeBox(long _nativeRef, short secondaryTimeBox);

        @Override
        public void setSecondaryTimeBoxVisibility(boolean secondaryTimeBoxVisibility)
        {
            native_setSecondaryTimeBoxVisibility(this.nativeRef, secondaryTimeBoxVisibility);
        }

        private native void native_setSecondaryTimeBoxVisibility(long _nativeRef, boolean secondaryTimeBoxVisibility);

        /**
         * Forwards a bare event with no arguments, like the dialog button events.
         */
        @Override
        public void startMissionPressed()
        {
            native_startMissionPressed(this.nativeRef);
        }

        private native void native_startMissionPressed(long _nativeRef);

        /**
         * The overrides from here down implement the CoreViewModel-level methods, which are not
         * declared in TeamingMissionViewModel itself.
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
         * Java keeps no list of observers; registration and removal are both forwarded with the
         * same callback object.
         */
        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        /**
         * Returns the string the native side produces; this class neither stores nor parses it.
         */
        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        /**
         * The client component and the delegate are forwarded together in one call, so they are
         * always set as a pair.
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
    }
}
