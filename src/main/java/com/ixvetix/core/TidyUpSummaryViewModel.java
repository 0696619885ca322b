/*
 * Declares the tidy-up summary operations on top of CoreViewModel and supplies CppProxy, the
 * concrete subclass through which Java calls reach a native implementation. Each proxy method,
 * both the eight declared here and the six inherited ones, passes the stored nativeRef plus its
 * arguments to a private native_ method of the matching name and returns that result unchanged, so
 * the proxy holds no screen state of its own. A fresh TidyUpSummaryViewState comes back from
 * currentState. The static getTypeName is native as well and needs no instance.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TidyUpSummaryViewModel extends CoreViewModel {
    public abstract void attachImageDelegate(Object value);

    public abstract void closeFlow();

    public abstract TidyUpSummaryViewState currentState();

    public abstract void detachImageDelegate();

    public abstract void load(String text, int number, String text2);

    public abstract void obstacleToggled(int number, int number2);

    public abstract void requestImage(String value);

    public abstract void startTidyUp();

    /**
     * Because this is static, it can be called without an instance, unlike getType, which goes
     * through a proxy's handle.
     */
    public static native String getTypeName();

    public static final class CppProxy extends TidyUpSummaryViewModel
    {
        /**
         * Handle to the native object. It is checked to be non-zero in the constructor and is then
         * the first argument of every native_ call.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private, so Java code outside this class cannot create proxies.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before anything is stored or registered, so every
            // constructed proxy holds a non-zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration with NativeObjectManager comes last, after the handle has been
            // validated and stored.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * This takes only the raw handle, so it can be invoked without a proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void attachImageDelegate(Object value)
        {
            native_attachImageDelegate(this.nativeRef, value);
        }

        private native void native_attachImageDelegate(long _nativeRef, Object value);

        @Override
        public void closeFlow()
        {
            native_closeFlow(this.nativeRef);
        }

        private native void native_closeFlow(long _nativeRef);

        @Override
        public TidyUpSummaryViewState currentState()
        {
            // Each call crosses to native code for a newly returned state object; no Java-side
            // copy is cached.
            return native_currentState(this.nativeRef);
        }

        private native TidyUpSummaryViewState native_currentState(long _nativeRef);

        @Override
        public void detachImageDelegate()
        {
            native_detachImageDelegate(this.nativeRef);
        }

        private native void native_detachImageDelegate(long _nativeRef);

        @Override
        public void load(String text, int number, String text2)
        {
            native_load(this.nativeRef, text, number, text2);
        }

        private native void native_load(long _nativeRef, String text, int number, String text2);

        @Override
        public void obstacleToggled(int number, int number2)
        {
            native_obstacleToggled(this.nativeRef, number, number2);
        }

        private native void native_obstacleToggled(long _nativeRef, int number, int number2);

        @Override
        public void requestImage(String value)
        {
            native_requestImage(this.nativeRef, value);
        }

        private native void native_requestImage(long _nativeRef, String value);

        @Override
        public void startTidyUp()
        {
            native_startTidyUp(this.nativeRef);
        }

        private native void native_startTidyUp(long _nativeRef);

        /**
         * The overrides from here on implement methods inherited from CoreViewModel and are
         * forwarded the same way as the tidy-up methods above.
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

        /**
         * The saved state comes back from native code as a String; its format is not defined on
         * the Java side.
         */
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
