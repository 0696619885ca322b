/*
 * Contract for the privacy options screen: callers start it with load, then read currentState and
 * report user actions through optionSelected and infoButtonPressed. CppProxy implements every
 * method, including those inherited from CoreViewModel, by passing its stored nativeRef and the
 * arguments to a matching native method, so all state and results come from the native side.
 * Observers given to registerObserver are handed to native code unchanged.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/* ## PrivacyOptionsViewModel
    This view model is responsible for handling the PrivacyOptions screen.
 */
public abstract class PrivacyOptionsViewModel extends CoreViewModel {
    // Start loading the model.
    // The view model will return a current state of loading or possibly an
    // alert dialog if loading has failed.
    public abstract void load();

    //! The current state of the viewModel
    public abstract PrivacyOptionsViewState currentState();

    //! The user selected an option. Index is in the range of currentState.options.
    public abstract void optionSelected(int index);

    //! The user pressed the info button.
    public abstract void infoButtonPressed();

    //! Get the type name of this viewModel.
    public static native String getTypeName();

    public static final class CppProxy extends PrivacyOptionsViewModel {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The handle is fixed at construction and checked against zero first;
         * NativeObjectManager.register then ties it to this proxy.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and takes the handle as an argument, so it needs no proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);
        private native void native_load(long _nativeRef);
        private native PrivacyOptionsViewState native_currentState(long _nativeRef);
        private native void native_optionSelected(long _nativeRef, int index);
        private native void native_infoButtonPressed(long _nativeRef);
        private native String native_getType(long _nativeRef);
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);
        private native String native_saveState(long _nativeRef);
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate callback);
        private native void native_alertDialogResponse(long _nativeRef, String dialogName, String choice);

        /**
         * Each override below only forwards to its native counterpart with this.nativeRef
         * prepended; there are no Java-side checks, caching or state.
         */
        @Override
        public void load() {
            native_load(this.nativeRef);
        }
        @Override
        public PrivacyOptionsViewState currentState() {
            return native_currentState(this.nativeRef);
        }
        @Override
        public void optionSelected(int index) {
            // The index is passed through without a range check in Java.
            native_optionSelected(this.nativeRef, index);
        }
        @Override
        public void infoButtonPressed() {
            native_infoButtonPressed(this.nativeRef);
        }
        @Override
        public String getType() {
            return native_getType(this.nativeRef);
        }
        @Override
        public void registerObserver(CoreViewModelCallback observer) {
            native_registerObserver(this.nativeRef, observer);
        }
        /**
         * Observers are passed through untouched in both registerObserver and unregisterObserver.
         */
        @Override
        public void unregisterObserver(CoreViewModelCallback observer) {
            native_unregisterObserver(this.nativeRef, observer);
        }
        /**
         * The string is produced natively and returned without parsing.
         */
        @Override
        public String saveState() {
            return native_saveState(this.nativeRef);
        }
        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate callback) {
            native_setComponentEventDelegate(this.nativeRef, component, callback);
        }
        /**
         * dialogName and choice go to native code unchanged as two strings.
         */
        @Override
        public void alertDialogResponse(String dialogName, String choice) {
            native_alertDialogResponse(this.nativeRef, dialogName, choice);
        }
    }
}
