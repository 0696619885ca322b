/*
 * Declares the view model for the screen that switches return home on or off and links to behavior
 * and connection setup, plus a CppProxy that sends each call to native code with its nativeRef
 * handle. Callers start with load for a robot id, can refresh with reload, read
 * ReturnHomeSetupViewState through currentState, and report the toggle, the two link taps and the
 * error-dialog answers. No screen state is kept in Java beyond the handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用于设置和管理返回基站功能的屏幕的视图模型。
 * 此屏幕包含返回基站开关，以及指向返回基站行为
 * 和返回基站连接设置的链接
 */
public abstract class ReturnHomeSetupViewModel extends CoreViewModel
{
    /**
     * Static and native, so the type name can be read without an instance.
     */
    public static native String getTypeName();

    /**
     * The robot id is a string, and the proxy passes it to native code unchanged, including null.
     */
    public abstract void load(String robotForScheduleID);

    public abstract void reload();

    public abstract ReturnHomeSetupViewState currentState();

    /**
     * The boolean is the toggle's new value.
     */
    public abstract void returnHomeToggled(boolean isReturnHomeEnabled);

    public abstract void returnHomeBehaviorPressed();

    public abstract void returnHomeConnectionPressed();

    public abstract void errorDialogPositiveButtonPressed();

    public abstract void errorDialogCancelled();

    static public final class CppProxy extends ReturnHomeSetupViewModel
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;
        private CppProxy(long nativeRef)
        {
            // A zero handle throws before being stored or registered, so every proxy forwards a
            // nonzero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }
    
    /**
     * Static, so the caller supplies the handle directly.
     */
    public static native void nativeDestroy(long nativeRef);
        /**
         * The parameter name differs from the abstract declaration, but Java matches by signature,
         * so this still overrides load(String).
         */
        public void load(String robotIDForSchedule)
        {
            native_load(this.nativeRef, robotIDForSchedule);
        }
        private native void native_load(long _nativeRef, String robotIDForSchedule);

        public void reload()
        {
            native_reload(this.nativeRef);
        }
        private native void native_reload(long _nativeRef);

        public ReturnHomeSetupViewState currentState()
        {
            // Queries native code on every call; nothing is cached in Java.
            return native_currentState(this.nativeRef);
        }
        private native ReturnHomeSetupViewState native_currentState(long _nativeRef);

        /**
         * The parameter is named returnHomeToggled here but carries the same enabled value that
         * the abstract method calls isReturnHomeEnabled.
         */
        public void returnHomeToggled(boolean returnHomeToggled)
        {
            native_returnHomeToggled(this.nativeRef, returnHomeToggled);
        }
        private native void native_returnHomeToggled(long _nativeRef, boolean returnHomeToggled);

        public void returnHomeBehaviorPressed()
        {
            native_returnHomeBehaviorPressed(this.nativeRef);
        }
        private native void native_returnHomeBehaviorPressed(long _nativeRef);

        public void returnHomeConnectionPressed()
        {
            native_returnHomeConnectionPressed(this.nativeRef);
        }
        private native void native_returnHomeConnectionPressed(long _nativeRef);

        /**
         * The error-dialog callbacks take no ids, unlike alertDialogResponse further down, which
         * passes both button and dialog ids.
         */
        public void errorDialogPositiveButtonPressed()
        {
            native_errorDialogPositiveButtonPressed(this.nativeRef);
        }
        private native void native_errorDialogPositiveButtonPressed(long _nativeRef);

        public void errorDialogCancelled()
        {
            native_errorDialogCancelled(this.nativeRef);
        }
        private native void native_errorDialogCancelled(long _nativeRef);

        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        /**
         * The observer is handed to native code as is, and Java keeps no observer list.
         */
        public void registerObserver(CoreViewModelCallback newObserver)
        {
            native_registerObserver(this.nativeRef, newObserver);
        }
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback newObserver);

        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);

        /**
         * The saved state comes back from native code as a string and is not held on the Java
         * side.
         */
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        public void setComponentEventDelegate(UIComponent newComponent, UIComponentEventDelegate newDelegate)
        {
            native_setComponentEventDelegate(this.nativeRef, newComponent, newDelegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent newComponent, UIComponentEventDelegate newDelegate);

        public void alertDialogResponse(String buttonId, String dialogId)
        {
            native_alertDialogResponse(this.nativeRef, buttonId, dialogId);
        }
        private native void native_alertDialogResponse(long _nativeRef, String buttonId, String dialogId);
    }
}
