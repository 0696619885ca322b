/*
 * Declares the Java side of the air purifier status view model: an abstract API to read
 * AirPurifierStatusViewState, start loading, and report child lock and teaming presses, on top of
 * the methods inherited from BaseAssetStatusViewModel. CppProxy is the concrete subclass. It keeps
 * only a native handle and forwards each call, inherited ones included, to a private native method
 * that takes that handle first. currentState and baseCurrentState are read from native code on
 * every call rather than stored in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract class
 * <p>
 * Conforms to its parent BaseAssetStatusViewModel. This view model separates status components that are
 * in the top left, top right and value summary section.
 */
public abstract class AirPurifierStatusViewModel extends BaseAssetStatusViewModel {
    /**
     * @return Current view state
     */
    public abstract AirPurifierStatusViewState currentState();

    /**
     * Begin listening to data source
     */
    public abstract void load();

    /**
     * Notification of the child lock accessory selected
     */
    public abstract void childLockOptionsPressed();

    /**
     * Notification of the team button selected
     */
    public abstract void teamingButtonPressed();

    /**
     * @return The type name of the view model
     */
    public static native String getTypeName();

    public static final class CppProxy extends AirPurifierStatusViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws RuntimeException before assignment, so any registered proxy
            // always has a non-zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }
        private native void native_load(long _nativeRef);

        /**
         * Returns the specific view state type. It is fetched by its own native call, separate
         * from baseCurrentState.
         */
        @Override
        public AirPurifierStatusViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        private native AirPurifierStatusViewState native_currentState(long _nativeRef);

        /**
         * Takes no arguments, so any reaction to the press is decided entirely on the native side.
         */
        @Override
        public void childLockOptionsPressed()
        {
            native_childLockOptionsPressed(this.nativeRef);
        }
        private native void native_childLockOptionsPressed(long _nativeRef);

        /**
         * Like childLockOptionsPressed, this only signals the press and returns nothing.
         */
        @Override
        public void teamingButtonPressed()
        {
            native_teamingButtonPressed(this.nativeRef);
        }
        private native void native_teamingButtonPressed(long _nativeRef);

        /**
         * Returns the base view state through a separate native call. Java does not derive it from
         * currentState, or the reverse.
         */
        @Override
        public BaseAssetStatusViewState baseCurrentState()
        {
            return native_baseCurrentState(this.nativeRef);
        }
        private native BaseAssetStatusViewState native_baseCurrentState(long _nativeRef);

        /**
         * The button identifier goes to native code as given, with no Java-side check for null or
         * for a known value.
         */
        @Override
        public void buttonPressed(String buttonId)
        {
            native_buttonPressed(this.nativeRef, buttonId);
        }
        private native void native_buttonPressed(long _nativeRef, String buttonId);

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
        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate eventDelegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, eventDelegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate eventDelegate);

        /**
         * Both strings are passed through unchanged. Matching the dialog identifier to the
         * selected button is left to native code.
         */
        @Override
        public void alertDialogResponse(String identifier, String didSelectButtonId)
        {
            native_alertDialogResponse(this.nativeRef, identifier, didSelectButtonId);
        }
        private native void native_alertDialogResponse(long _nativeRef, String identifier, String didSelectButtonId);

        /**
         * Static release entry point keyed by the handle, callable without a live proxy.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
