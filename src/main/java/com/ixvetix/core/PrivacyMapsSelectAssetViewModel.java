package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/* ## PrivacyMapsSelectAssetViewModel
    This view model is responsible for handling the PrivacyMaps Select asset screen.
 */
public abstract class PrivacyMapsSelectAssetViewModel extends CoreViewModel {
    // Start loading the model.
    // The view model will return a current state of loading or possibly an
    // alert dialog if loading has failed.
    public abstract void load();

    //! The current state of the viewModel
    public abstract PrivacyMapsSelectAssetViewState currentState();

    //! Updates privacy maps assets. assetId: The id of the selected Privacy Maps asset.
    public abstract void assetSelected(int assetId);

    //! The user has dismissed the alert dialog.
    public abstract void alertDialogDismissed();

    //! Get the type name of this viewModel.
    public static native String getTypeName();

    /**
     * Every view model call, including those inherited from CoreViewModel, is forwarded to native
     * code with nativeRef as the first argument.
     */
    public static final class CppProxy extends PrivacyMapsSelectAssetViewModel {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // The check fails fast on a zero handle, because every method below passes nativeRef
            // straight to native code.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
        private native void native_load(long _nativeRef);
        private native PrivacyMapsSelectAssetViewState native_currentState(long _nativeRef);
        private native void native_assetSelected(long _nativeRef, int assetId);
        private native void native_alertDialogDismissed(long _nativeRef);
        private native String native_getType(long _nativeRef);
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);
        private native String native_saveState(long _nativeRef);
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate callback);
        private native void native_alertDialogResponse(long _nativeRef, String dialogName, String choice);

        /**
         * Per the contract above, loading reports progress through currentState(), and a failure
         * may appear as an alert dialog rather than an exception.
         */
        @Override
        public void load() {
            native_load(this.nativeRef);
        }
        @Override
        public PrivacyMapsSelectAssetViewState currentState() {
            // The result carries a configuration string that selects the layout. Its alert dialog
            // may be null when no dialog is shown.
            return native_currentState(this.nativeRef);
        }
        @Override
        public void assetSelected(int assetId) {
            // assetId is passed on unchanged and is not checked against getAssetNames() on this
            // side.
            native_assetSelected(this.nativeRef, assetId);
        }
        @Override
        public void alertDialogDismissed() {
            // This only reports that the dialog was dismissed. A named dialog with a chosen answer
            // goes through alertDialogResponse instead.
            native_alertDialogDismissed(this.nativeRef);
        }
        @Override
        public String getType() {
            return native_getType(this.nativeRef);
        }
        @Override
        public void registerObserver(CoreViewModelCallback observer) {
            // The observer object is handed to native code as it is.
            native_registerObserver(this.nativeRef, observer);
        }
        @Override
        public void unregisterObserver(CoreViewModelCallback observer) {
            native_unregisterObserver(this.nativeRef, observer);
        }
        @Override
        public String saveState() {
            return native_saveState(this.nativeRef);
        }
        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate callback) {
            native_setComponentEventDelegate(this.nativeRef, component, callback);
        }
        @Override
        public void alertDialogResponse(String dialogName, String choice) {
            native_alertDialogResponse(this.nativeRef, dialogName, choice);
        }
    }
}
