/*
 * Screen logic for an image-removal request, with the Java side limited to forwarding user events.
 * The UI calls load, reports button presses, back presses and dialog outcomes through the void
 * methods, and reads the result with currentState. Observers given to registerObserver are handed
 * to native code together with the handle. CppProxy implements both these methods and those
 * inherited from CoreViewModel by passing its native handle and the arguments to matching native
 * methods, and it keeps no view state in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ImageRemovalRequestViewModel extends CoreViewModel {
    public abstract void alertDialogCancelled();

    public abstract void alertDialogNegativeButtonPressed();

    public abstract void alertDialogPositiveButtonPressed();

    public abstract void backPressed();

    public abstract ImageRemovalRequestViewState currentState();

    public abstract void load();

    public abstract void primaryButtonPressed();

    public abstract void secondaryButtonPressed();

    /**
     * This method is static and native, so the type name is available without any instance. By
     * contrast, getType asks one specific native object.
     */
    public static native String getTypeName();

    public static final class CppProxy extends ImageRemovalRequestViewModel
    {
        /**
         * Handle to the native object. Every forwarding call passes it as the first argument, and
         * because it is final a proxy never switches targets.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private, so no Java code outside this class can create a proxy. The
         * zero check runs before the field is set and before registration.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * This method is static and takes only the handle, so it can run without a proxy instance
         * to call through.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void alertDialogCancelled()
        {
            native_alertDialogCancelled(this.nativeRef);
        }

        private native void native_alertDialogCancelled(long _nativeRef);

        @Override
        public void alertDialogNegativeButtonPressed()
        {
            native_alertDialogNegativeButtonPressed(this.nativeRef);
        }

        private native void native_alertDialogNegativeButtonPressed(long _nativeRef);

        @Override
        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }

        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public void backPressed()
        {
            native_backPressed(this.nativeRef);
        }

        private native void native_backPressed(long _nativeRef);

        @Override
        public ImageRemovalRequestViewState currentState()
        {
            // Returns whatever native code produces on each call. Nothing is cached, so two calls
            // may give different states.
            return native_currentState(this.nativeRef);
        }

        private native ImageRemovalRequestViewState native_currentState(long _nativeRef);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }

        private native void native_load(long _nativeRef);

        @Override
        public void primaryButtonPressed()
        {
            native_primaryButtonPressed(this.nativeRef);
        }

        private native void native_primaryButtonPressed(long _nativeRef);

        @Override
        public void secondaryButtonPressed()
        {
            native_secondaryButtonPressed(this.nativeRef);
        }

        private native void native_secondaryButtonPressed(long _nativeRef);

        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            // Inherited from CoreViewModel. The dialog id and option id are passed on as given,
            // with no check in Java.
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
