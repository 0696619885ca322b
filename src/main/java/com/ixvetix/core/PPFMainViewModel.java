/*
 * Java face of the native view model for the main PPF screen. The abstract class lists the
 * screen's events, such as back, cart, store link, explore row, robot series and web view
 * dismissal. It also lists loading calls, an availability check and dialog answers, and
 * currentState returns a PPFMainViewState snapshot. CppProxy holds the native handle and forwards
 * every one of these calls, plus the CoreViewModel methods, to JNI methods. All behavior and
 * screen state therefore live in native code.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PPFMainViewModel extends CoreViewModel {
    /**
     * Accept and dismiss are separate calls here, apart from the inherited alertDialogResponse,
     * which takes a dialog id and an option id.
     */
    public abstract void alertDialogAccepted();

    public abstract void alertDialogDismissed();

    public abstract void checkIsPPFAvailable();

    public abstract PPFMainViewState currentState();

    /**
     * Returns an untyped Object from native code. The caller must know what to cast it to, and the
     * compiler cannot check that cast.
     */
    public abstract Object get();

    public abstract void loadContent();

    public abstract void onBackClicked();

    public abstract void onCartClicked();

    public abstract void onContentLoadError();

    /**
     * Both strings go to native code as given and in this order. Because they have the same type,
     * position is the only thing that tells them apart.
     */
    public abstract void onExploreProductsRowClicked(String text, String text2);

    public abstract void onOpenFullStoreLinkClicked();

    public abstract void onProductFeedDisplayed();

    /**
     * The int is forwarded with no range check on this side.
     */
    public abstract void onRobotSeriesSelected(int number);

    public abstract void onSuperEmptyStateDetected();

    public abstract void onWebViewDismissed();

    /**
     * Static native lookup of the type name, needing no proxy.
     */
    public static native String getTypeName();

    public static final class CppProxy extends PPFMainViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private and never called from Java, so native code creates proxies. A zero handle throws
         * before registration with NativeObjectManager, which later frees the native object once
         * the proxy is collected.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static so native cleanup can run from the handle alone after the proxy is gone.
         */
        public static native void nativeDestroy(long nativeRef);

        /**
         * Every override below is a one-line pass-through. It adds the stored handle as the first
         * argument and returns whatever the native method returns, so results and thrown
         * exceptions originate there.
         */
        @Override
        public void alertDialogAccepted()
        {
            native_alertDialogAccepted(this.nativeRef);
        }

        private native void native_alertDialogAccepted(long _nativeRef);

        @Override
        public void alertDialogDismissed()
        {
            native_alertDialogDismissed(this.nativeRef);
        }

        private native void native_alertDialogDismissed(long _nativeRef);

        @Override
        public void checkIsPPFAvailable()
        {
            native_checkIsPPFAvailable(this.nativeRef);
        }

        private native void native_checkIsPPFAvailable(long _nativeRef);

        @Override
        public PPFMainViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native PPFMainViewState native_currentState(long _nativeRef);

        @Override
        public Object get()
        {
            return native_get(this.nativeRef);
        }

        private native Object native_get(long _nativeRef);

        @Override
        public void loadContent()
        {
            native_loadContent(this.nativeRef);
        }

        private native void native_loadContent(long _nativeRef);

        @Override
        public void onBackClicked()
        {
            native_onBackClicked(this.nativeRef);
        }

        private native void native_onBackClicked(long _nativeRef);

        @Override
        public void onCartClicked()
        {
            native_onCartClicked(this.nativeRef);
        }

        private native void native_onCartClicked(long _nativeRef);

        @Override
        public void onContentLoadError()
        {
            native_onContentLoadError(this.nativeRef);
        }

        private native void native_onContentLoadError(long _nativeRef);

        @Override
        public void onExploreProductsRowClicked(String text, String text2)
        {
            native_onExploreProductsRowClicked(this.nativeRef, text, text2);
        }

        private native void native_onExploreProductsRowClicked(long _nativeRef, String text, String text2);

        @Override
        public void onOpenFullStoreLinkClicked()
        {
            native_onOpenFullStoreLinkClicked(this.nativeRef);
        }

        private native void native_onOpenFullStoreLinkClicked(long _nativeRef);

        @Override
        public void onProductFeedDisplayed()
        {
            native_onProductFeedDisplayed(this.nativeRef);
        }

        private native void native_onProductFeedDisplayed(long _nativeRef);

        @Override
        public void onRobotSeriesSelected(int number)
        {
            native_onRobotSeriesSelected(this.nativeRef, number);
        }

        private native void native_onRobotSeriesSelected(long _nativeRef, int number);

        @Override
        public void onSuperEmptyStateDetected()
        {
            native_onSuperEmptyStateDetected(this.nativeRef);
        }

        private native void native_onSuperEmptyStateDetected(long _nativeRef);

        @Override
        public void onWebViewDismissed()
        {
            native_onWebViewDismissed(this.nativeRef);
        }

        private native void native_onWebViewDismissed(long _nativeRef);

        /**
         * The inherited CoreViewModel methods are forwarded in the same way after this class's own
         * methods.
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
         * The observer object is handed to native code; unregisterObserver takes one the same way.
         */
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
