/*
 * Java face of a product detail page view model whose logic runs in native code. The abstract
 * class declares the page's operations: loading by sfcc id, stepper clicks, adding, updating and
 * removing cart items, dialog and web view callbacks, plus a static native type name. CppProxy
 * implements these and the inherited CoreViewModel methods by calling a matching private native
 * method with its stored reference as the first argument. Callers read the page through
 * currentState and hand CoreViewModelCallback observers to the native side through
 * registerObserver and unregisterObserver.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Product Detail Page shows the details of a product
 * within the native application in which the user is able to add products to the cart.
 */
@SuppressWarnings("unused")
public abstract class ProductDetailPageViewModel extends CoreViewModel {

    /**
     * Returns the view state built by the native side; ProductDetailPageViewState has value
     * equality, so two snapshots can be compared with equals.
     */
    public abstract ProductDetailPageViewState currentState();

    public abstract void loadProduct(String productSfccId);

    /**
     * Passes the click direction and the quantity shown before the click; working out the new
     * quantity is left to the native implementation.
     */
    public abstract void stepperButtonClicked(boolean isIncreased, int oldQuantity);

    public abstract void viewFullDetailsClicked();

    public abstract void addProductToCartClicked(int quantity);

    public abstract void updateProductQuantityInCartClicked(int quantity);

    public abstract void removeProductFromCartClicked();

    public abstract void alertDialogAcceptClicked();

    public abstract void onCartClicked();

    public abstract void onWebViewDismissed();

    public abstract AlertDialogViewState buildMaxItemsExceededAlertDialog();
    // ==== CoreViewModel static convenience method ====

    public static native String getTypeName();

    /**
     * Holds one native reference and no other Java state used by the shown methods; each override
     * returns the native result unchanged.
     */
    public static final class CppProxy extends ProductDetailPageViewModel
    {
        /**
         * Fixed at construction and never zero; supplied as the first argument of every native
         * call.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no Java code outside this class can create a proxy, and nothing shown here
         * calls it.
         */
        private CppProxy(long nativeRef)
        {
            // Rejects a zero reference with RuntimeException before the field is assigned.
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration runs last, so only a proxy whose reference is non-zero and already
            // stored is handed to NativeObjectManager.
            NativeObjectManager.register(this, nativeRef);
        }

        private native String native_getType(long _nativeRef);
        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);
        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);
        @Override
        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }

        private native String native_saveState(long _nativeRef);
        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }

        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent _identifier, UIComponentEventDelegate _delegate);
        @Override
        public void setComponentEventDelegate(UIComponent identifier, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, identifier, delegate);
        }

        /**
         * dialogId and response are forwarded as plain strings with no Java-side checks.
         */
        private native void native_alertDialogResponse(long _nativeRef, String dialogId, String response);
        @Override
        public void alertDialogResponse(String dialogId, String response)
        {
            native_alertDialogResponse(this.nativeRef, dialogId, response);
        }

        private native ProductDetailPageViewState native_currentState(long _nativeRef);
        @Override
        public ProductDetailPageViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        /**
         * The id is passed as given; null or empty ids are not rejected here.
         */
        private native void native_loadProduct(long _nativeRef, String productSfccId);
        @Override
        public void loadProduct(String productSfccId)
        {
            native_loadProduct(this.nativeRef, productSfccId);
        }

        private native void native_stepperButtonClicked(long _nativeRef, boolean isIncreased, int oldQuantity);
        @Override
        public void stepperButtonClicked(boolean isIncreased, int oldQuantity)
        {
            native_stepperButtonClicked(this.nativeRef, isIncreased, oldQuantity);
        }

        private native void native_viewFullDetailsClicked(long _nativeRef);
        @Override
        public void viewFullDetailsClicked()
        {
            native_viewFullDetailsClicked(this.nativeRef);
        }

        /**
         * The quantity is not range-checked in Java; limits such as the view state's maximum cart
         * items are not enforced at this layer.
         */
        private native void native_addProductToCartClicked(long _nativeRef, int quantity);
        @Override
        public void addProductToCartClicked(int quantity)
        {
            native_addProductToCartClicked(this.nativeRef, quantity);
        }

        private native void native_updateProductQuantityInCartClicked(long _nativeRef, int quantity);
        @Override
        public void updateProductQuantityInCartClicked(int quantity)
        {
            native_updateProductQuantityInCartClicked(this.nativeRef, quantity);
        }

        private native void native_removeProductFromCartClicked(long _nativeRef);
        @Override
        public void removeProductFromCartClicked()
        {
            native_removeProductFromCartClicked(this.nativeRef);
        }

        private native void native_alertDialogAcceptClicked(long _nativeRef);
        @Override
        public void alertDialogAcceptClicked()
        {
            native_alertDialogAcceptClicked(this.nativeRef);
        }

        private native void native_onCartClicked(long _nativeRef);
        @Override
        public void onCartClicked()
        {
            native_onCartClicked(this.nativeRef);
        }

        private native void native_onWebViewDismissed(long _nativeRef);
        @Override
        public void onWebViewDismissed()
        {
            native_onWebViewDismissed(this.nativeRef);
        }

        private native AlertDialogViewState native_buildMaxItemsExceededAlertDialog(long _nativeRef);
        @Override
        public AlertDialogViewState buildMaxItemsExceededAlertDialog()
        {
            return native_buildMaxItemsExceededAlertDialog(this.nativeRef);
        }

        /**
         * Static, so it takes the reference explicitly and needs no proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
