/*
 * Declares the household list screen's view model; CppProxy relays each call to a native
 * implementation through JNI, with the proxy's non-zero handle as the first argument.
 * currentState() returns a HouseholdListViewState snapshot, while start, newItemPressed,
 * listItemPressed and the add-household methods report user actions. The proxy holds no state
 * besides the handle, so every result and all observer bookkeeping come from native code.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Household List ViewModel
 */
@SuppressWarnings("unused")
public abstract class HouseholdListViewModel extends CoreViewModel {
    public abstract HouseholdListViewState currentState();

    public abstract void start();

    public abstract void newItemPressed();

    /**
     * rowIndex is forwarded unchanged; the proxy does no bounds check against the items in
     * currentState().
     */
    public abstract void listItemPressed(int rowIndex);

    /**
     * Takes a household name and forwards it unchanged, with no null or empty check in Java.
     */
    public abstract void addHouseholdPositionButtonPressed(String householdName);

    public abstract void addHouseholdCancelled();

    public static native String getTypeName();

    public static final class CppProxy extends HouseholdListViewModel
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;
        /**
         * Zero is rejected before the handle is stored, so a constructed proxy always holds a
         * non-zero nativeRef, which every method below passes on.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }
        /**
         * Static, so it needs only the handle and not a live proxy.
         */
        public static native void nativeDestroy(long nativeRef);

        public HouseholdListViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        private native HouseholdListViewState native_currentState(long _nativeRef);

        public void start()
        {
            native_start(this.nativeRef);
        }
        private native void native_start(long _nativeRef);

        public void newItemPressed()
        {
            native_newItemPressed(this.nativeRef);
        }
        private native void native_newItemPressed(long _nativeRef);

        public void listItemPressed(int rowIndex)
        {
            native_listItemPressed(this.nativeRef, rowIndex);
        }
        private native void native_listItemPressed(long _nativeRef, int rowIndex);

        public void addHouseholdPositionButtonPressed(String householdName)
        {
            native_addHouseholdPositionButtonPressed(this.nativeRef, householdName);
        }
        private native void native_addHouseholdPositionButtonPressed(long _nativeRef, String householdName);

        public void addHouseholdCancelled()
        {
            native_addHouseholdCancelled(this.nativeRef);
        }
        private native void native_addHouseholdCancelled(long _nativeRef);


        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        /**
         * Observers are kept only on the native side; the proxy forwards the callback object and
         * holds no reference to it.
         */
        @Override
        public void registerObserver(CoreViewModelCallback callback)
        {
            native_registerObserver(this.nativeRef, callback);
        }
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback callback);

        @Override
        public void unregisterObserver(CoreViewModelCallback callback)
        {
            native_unregisterObserver(this.nativeRef, callback);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback callback);

        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, delegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate delegate);

        /**
         * Forwards a dialog identifier and response text unchanged.
         */
        @Override
        public void alertDialogResponse(String sid, String response)
        {
            native_alertDialogResponse(this.nativeRef, sid, response);
        }
        private native void native_alertDialogResponse(long _nativeRef, String sid, String response);
    }
}
