/*
 * Declares the household editor's view model contract; the nested CppProxy forwards each screen
 * event and state query to a native implementation through JNI. A proxy holds one non-zero native
 * handle. Every public method passes that handle first, with its arguments unchanged, to a
 * matching private native method, and there are no Java-side checks or state in between. Callers
 * read the screen through currentState(), which returns a HouseholdEditorViewState, and report
 * taps and dialog outcomes through the Pressed, Cancelled and Saved methods. Observers passed to
 * registerObserver are handed to the native side as well.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public abstract class HouseholdEditorViewModel extends CoreViewModel {
    /**
     * Returns the view state as a HouseholdEditorViewState value; its configuration string is the
     * one to compare with that class's configuration constants.
     */
    public abstract HouseholdEditorViewState currentState();

    /**
     * Takes the name of the household to edit; the proxy passes it to native code unchanged, with
     * no null or empty check in Java.
     */
    public abstract void start(String householdName);

    public abstract void householdNamePressed();

    public abstract void addAssetPressed();

    public abstract void deletePressed();

    public abstract void alertDialogPositiveButtonPressed();

    public abstract void alertDialogCancelled();

    public abstract void saveHouseholdNamePressed(String householdName);

    /**
     * In the proxy this value arrives as selectedOption and is forwarded without any Java-side
     * range check.
     */
    public abstract void assetPickerSaved(int index);

    public abstract void assetPickerCancelled();

    public abstract void setActiveHouseholdPressed();

    public abstract void updateLocationPressed();

    /**
     * Coordinates travel as float, which holds about seven significant decimal digits, so finer
     * precision is lost before the values reach native code.
     */
    public abstract void updateLocationDialogPositiveButtonPressed(float latitude, float longitude);

    /**
     * Static and native, so it can be called without an instance, unlike getType(), which asks the
     * native object a proxy wraps.
     */
    public static native String getTypeName();

    /**
     * Wraps one native object; each method below is a one-line relay that puts nativeRef first, so
     * a proxy is usable only while that handle stays valid.
     */
    public static final class CppProxy extends HouseholdEditorViewModel
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;
        /**
         * Private, so no Java code outside this class can construct a proxy. A zero handle is
         * rejected before it is stored, and only then is the proxy registered with
         * NativeObjectManager together with its handle.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }
        /**
         * Static and takes only the raw handle, so it needs no live proxy to be called.
         */
        public static native void nativeDestroy(long nativeRef);
        public HouseholdEditorViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        private native HouseholdEditorViewState native_currentState(long _nativeRef);

        public void start(String householdName)
        {
            native_start(this.nativeRef, householdName);
        }
        private native void native_start(long _nativeRef, String householdName);

        public void householdNamePressed()
        {
            native_householdNamePressed(this.nativeRef);
        }
        private native void native_householdNamePressed(long _nativeRef);

        public void addAssetPressed()
        {
            native_addAssetPressed(this.nativeRef);
        }
        private native void native_addAssetPressed(long _nativeRef);

        public void deletePressed()
        {
            native_deletePressed(this.nativeRef);
        }
        private native void native_deletePressed(long _nativeRef);

        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        public void alertDialogCancelled()
        {
            native_alertDialogCancelled(this.nativeRef);
        }
        private native void native_alertDialogCancelled(long _nativeRef);

        /**
         * The parameter name differs from the abstract declaration's, but Java binds by position,
         * so newName is the household name the caller passed.
         */
        public void saveHouseholdNamePressed(String newName)
        {
            native_saveHouseholdNamePressed(this.nativeRef, newName);
        }
        private native void native_saveHouseholdNamePressed(long _nativeRef, String newName);

        public void assetPickerSaved(int selectedOption)
        {
            native_assetPickerSaved(this.nativeRef, selectedOption);
        }
        private native void native_assetPickerSaved(long _nativeRef, int selectedOption);

        public void assetPickerCancelled()
        {
            native_assetPickerCancelled(this.nativeRef);
        }
        private native void native_assetPickerCancelled(long _nativeRef);

        public void setActiveHouseholdPressed()
        {
            native_setActiveHouseholdPressed(this.nativeRef);
        }
        private native void native_setActiveHouseholdPressed(long _nativeRef);

        public void updateLocationPressed()
        {
            native_updateLocationPressed(this.nativeRef);
        }
        private native void native_updateLocationPressed(long _nativeRef);

        public void updateLocationDialogPositiveButtonPressed(float latitude, float longitude)
        {
            native_updateLocationDialogPositiveButtonPressed(this.nativeRef, latitude, longitude);
        }
        private native void native_updateLocationDialogPositiveButtonPressed(long _nativeRef, float latitude, float longitude);


        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        /**
         * The callback is passed to native code as a Java object; the proxy has no field holding
         * observers, so registration state exists only on the native side.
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

        /**
         * Returns the native object's state as a String; the proxy neither parses nor caches it.
         */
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
         * Both strings go through unchanged; matching a response to its dialog is done entirely in
         * native code.
         */
        @Override
        public void alertDialogResponse(String sid, String response)
        {
            native_alertDialogResponse(this.nativeRef, sid, response);
        }
        private native void native_alertDialogResponse(long _nativeRef, String sid, String response);
    }
}
