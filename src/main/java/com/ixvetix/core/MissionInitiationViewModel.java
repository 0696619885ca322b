/*
 * Declares the abstract mission initiation view model and a CppProxy that forwards each method to
 * a native object over JNI. Button actions arrive as no-argument or single-string calls, the
 * starting configuration is supplied as a string, and a MissionInitiationViewState is read back
 * through currentState. The proxy also forwards the six CoreViewModel methods and keeps nothing
 * but the native handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MissionInitiationViewModel extends CoreViewModel {
    public abstract void closePressed();

    /**
     * Fetched from native code on every call; the proxy never caches a previous state.
     */
    public abstract MissionInitiationViewState currentState();

    /**
     * This and the other String-taking actions pass the string unchanged; no null or empty check
     * is made in Java.
     */
    public abstract void favoritesPressed(String value);

    public abstract void loadMissionType();

    public abstract void removeTeamingPressed(String value);

    public abstract void schedulePressed(String value);

    /**
     * The configuration string is sent unparsed; the Java side does not validate its format.
     */
    public abstract void setInitialConfiguration(String initialConfiguration);

    public abstract void startMissionPressed();

    /**
     * The only action here returning a value: an untyped Object from native code, taking an Object
     * and a String.
     */
    public abstract Object teamingPressed(Object text, String text2);

    /**
     * Static native lookup usable without an instance, unlike getType on the proxy.
     */
    public static native String getTypeName();

    public static final class CppProxy extends MissionInitiationViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private constructor; instances are built by native code through JNI around an existing
         * handle.
         */
        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle so no forwarded call receives 0 as its object reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registered only after the check and assignment, so a zero handle never reaches
            // djinni's NativeObjectManager, which ties native cleanup to this proxy.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void closePressed()
        {
            // Each override passes this.nativeRef first, then its arguments unchanged, to a
            // matching private native method.
            native_closePressed(this.nativeRef);
        }

        private native void native_closePressed(long _nativeRef);

        @Override
        public MissionInitiationViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native MissionInitiationViewState native_currentState(long _nativeRef);

        @Override
        public void favoritesPressed(String value)
        {
            native_favoritesPressed(this.nativeRef, value);
        }

        private native void native_favoritesPressed(long _nativeRef, String value);

        @Override
        public void loadMissionType()
        {
            native_loadMissionType(this.nativeRef);
        }

        private native void native_loadMissionType(long _nativeRef);

        @Override
        public void removeTeamingPressed(String value)
        {
            native_removeTeamingPressed(this.nativeRef, value);
        }

        private native void native_removeTeamingPressed(long _nativeRef, String value);

        @Override
        public void schedulePressed(String value)
        {
            native_schedulePressed(this.nativeRef, value);
        }

        private native void native_schedulePressed(long _nativeRef, String value);

        @Override
        public void setInitialConfiguration(String initialConfiguration)
        {
            native_setInitialConfiguration(this.nativeRef, initialConfiguration);
        }

        private native void native_setInitialConfiguration(long _nativeRef, String initialConfiguration);

        @Override
        public void startMissionPressed()
        {
            native_startMissionPressed(this.nativeRef);
        }

        private native void native_startMissionPressed(long _nativeRef);

        @Override
        public Object teamingPressed(Object text, String text2)
        {
            // The native result is returned as is, with no cast or null check.
            return native_teamingPressed(this.nativeRef, text, text2);
        }

        private native Object native_teamingPressed(long _nativeRef, Object text, String text2);

        /**
         * The remaining overrides implement inherited CoreViewModel methods in the same forwarding
         * style.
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
    }
}
