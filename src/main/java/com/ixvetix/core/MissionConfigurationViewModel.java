/*
 * Declares the abstract mission configuration view model and a CppProxy that forwards each of its
 * methods to a native object over JNI. Callers report actions through methods taking ints,
 * booleans, strings or Object values, and read a MissionConfigurationViewState back through
 * currentState. Because it extends CoreViewModel, the proxy also forwards the inherited observer,
 * dialog, delegate, type and saved-state calls. The Java side keeps nothing but the native handle,
 * so every result is produced by native code at call time.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * CppProxy overrides six CoreViewModel methods in addition to the ones declared here.
 */
public abstract class MissionConfigurationViewModel extends CoreViewModel {
    /**
     * Returns Object, not void: the value is whatever native code hands back, with no Java-side
     * type, so using it needs a cast.
     */
    public abstract Object areaCleaningPreferencesTabSelectionChanged(int number, int number2);

    public abstract Object areaCleaningPreferencesToggleChanged(int number, boolean flag);

    /**
     * Takes an untyped Object; no Java-side check is made before it crosses to native code.
     */
    public abstract void changeFloor(Object value);

    public abstract Object cleanEverywherePreferencesTabSelectionChanged(int number, int number2);

    public abstract Object cleanEverywherePreferencesToggleChanged(int number, boolean flag);

    /**
     * Each call asks the native object afresh; the proxy caches no previous
     * MissionConfigurationViewState.
     */
    public abstract MissionConfigurationViewState currentState();

    public abstract Object customizeSmartMapPressed();

    public abstract void dismissCleaningPreferences();

    public abstract Object goToSmartMapsPressed();

    /**
     * The string is passed unchanged to native code; the proxy adds no null or empty check.
     */
    public abstract void load(String value);

    public abstract Object mapPrivacyPressed();

    public abstract Object reviewYourMapPressed();

    public abstract void selectCleanEverywherePreferences();

    /**
     * Like the other int-taking methods, accepts any int value; the proxy applies no range check.
     */
    public abstract Object selectPreferenceForArea(int number, boolean flag);

    public abstract Object setCleanMode(Object cleanMode);

    /**
     * Typed as short, so callers can only pass -32768 to 32767; a larger int must be cast, e.g.
     * (short) 40000 becomes -25536.
     */
    public abstract void setTimeBox(short timeBox);

    /**
     * Takes no argument; whatever is toggled lives in the native object, not in this proxy.
     */
    public abstract void toggleCleanEverywhere();

    public abstract void toggleRoom(int number);

    public abstract void toggleZone(int number);

    /**
     * Static and native, so the type name is available without an instance; getType on the proxy
     * reads it from a live object instead.
     */
    public static native String getTypeName();

    /**
     * Concrete JNI-backed implementation; each override forwards its arguments to a private native
     * method with the stored handle first.
     */
    public static final class CppProxy extends MissionConfigurationViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no other Java class can create a proxy; native code builds it via JNI around
         * an existing native object handle.
         */
        private CppProxy(long nativeRef)
        {
            // Zero is refused up front: without this, a proxy with no native object would pass 0
            // into every forwarded call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Runs only after the handle is checked and stored, handing both to djinni's
            // NativeObjectManager so native cleanup follows this proxy's lifetime.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and handle-based, so it can run with no live proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public Object areaCleaningPreferencesTabSelectionChanged(int number, int number2)
        {
            // Forwarding pattern used by every method below: pass this.nativeRef plus the
            // arguments, return the native result as is.
            return native_areaCleaningPreferencesTabSelectionChanged(this.nativeRef, number, number2);
        }

        private native Object native_areaCleaningPreferencesTabSelectionChanged(long _nativeRef, int number, int number2);

        @Override
        public Object areaCleaningPreferencesToggleChanged(int number, boolean flag)
        {
            return native_areaCleaningPreferencesToggleChanged(this.nativeRef, number, flag);
        }

        private native Object native_areaCleaningPreferencesToggleChanged(long _nativeRef, int number, boolean flag);

        @Override
        public void changeFloor(Object value)
        {
            native_changeFloor(this.nativeRef, value);
        }

        private native void native_changeFloor(long _nativeRef, Object value);

        @Override
        public Object cleanEverywherePreferencesTabSelectionChanged(int number, int number2)
        {
            return native_cleanEverywherePreferencesTabSelectionChanged(this.nativeRef, number, number2);
        }

        private native Object native_cleanEverywherePreferencesTabSelectionChanged(long _nativeRef, int number, int number2);

        @Override
        public Object cleanEverywherePreferencesToggleChanged(int number, boolean flag)
        {
            return native_cleanEverywherePreferencesToggleChanged(this.nativeRef, number, flag);
        }

        private native Object native_cleanEverywherePreferencesToggleChanged(long _nativeRef, int number, boolean flag);

        @Override
        public MissionConfigurationViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native MissionConfigurationViewState native_currentState(long _nativeRef);

        @Override
        public Object customizeSmartMapPressed()
        {
            return native_customizeSmartMapPressed(this.nativeRef);
        }

        private native Object native_customizeSmartMapPressed(long _nativeRef);

        @Override
        public void dismissCleaningPreferences()
        {
            native_dismissCleaningPreferences(this.nativeRef);
        }

        private native void native_dismissCleaningPreferences(long _nativeRef);

        @Override
        public Object goToSmartMapsPressed()
        {
            return native_goToSmartMapsPressed(this.nativeRef);
        }

        private native Object native_goToSmartMapsPressed(long _nativeRef);

        @Override
        public void load(String value)
        {
            native_load(this.nativeRef, value);
        }

        private native void native_load(long _nativeRef, String value);

        @Override
        public Object mapPrivacyPressed()
        {
            return native_mapPrivacyPressed(this.nativeRef);
        }

        private native Object native_mapPrivacyPressed(long _nativeRef);

        @Override
        public Object reviewYourMapPressed()
        {
            return native_reviewYourMapPressed(this.nativeRef);
        }

        private native Object native_reviewYourMapPressed(long _nativeRef);

        @Override
        public void selectCleanEverywherePreferences()
        {
            native_selectCleanEverywherePreferences(this.nativeRef);
        }

        private native void native_selectCleanEverywherePreferences(long _nativeRef);

        @Override
        public Object selectPreferenceForArea(int number, boolean flag)
        {
            return native_selectPreferenceForArea(this.nativeRef, number, flag);
        }

        private native Object native_selectPreferenceForArea(long _nativeRef, int number, boolean flag);

        @Override
        public Object setCleanMode(Object cleanMode)
        {
            return native_setCleanMode(this.nativeRef, cleanMode);
        }

        private native Object native_setCleanMode(long _nativeRef, Object cleanMode);

        @Override
        public void setTimeBox(short timeBox)
        {
            native_setTimeBox(this.nativeRef, timeBox);
        }

        private native void native_setTimeBox(long _nativeRef, short timeBox);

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
         * From here on the overrides implement CoreViewModel methods, forwarded exactly like the
         * class's own.
         */
        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            native_alertDialogResponse(this.nativeRef, dialogId, optionId);
        }

        private native void native_alertDialogResponse(long _nativeRef, String dialogId, String optionId);

        /**
         * Per-instance counterpart of the static getTypeName, read through the handle.
         */
        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }

        private native String native_getType(long _nativeRef);

        /**
         * The observer object is passed to native code as is; unregisterObserver takes the same
         * parameter type.
         */
        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        /**
         * Returns a String produced by the native object; the proxy does not parse it.
         */
        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        /**
         * Both the client component and its delegate cross to native code in one call.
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
