/*
 * Exposes to Java a home-monitoring setup view model whose logic runs in native code. The abstract
 * methods cover loading, navigation-script events, alert handling and active-map choice. The
 * nested CppProxy implements each one by handing its stored native handle and the caller's
 * arguments to a matching private native method. Java enforces no call order, so any such rule
 * lives on the native side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extends CoreViewModel, so CppProxy also overrides the inherited alert-response, type, observer,
 * saved-state and component-delegate operations further down.
 */
public abstract class HomeMonitoringSetupViewModel extends CoreViewModel {
    public abstract void alertDialogPositiveButtonPressed();

    /**
     * currentState and getCurrentState are separate abstract methods whose proxy versions call
     * separate native functions, so nothing here shows whether they return the same snapshot.
     */
    public abstract HomeMonitoringSetupViewState currentState();

    public abstract HomeMonitoringSetupViewState getCurrentState();

    /**
     * CppProxy passes featureType and the boolean to native code unchanged, with no Java-side
     * validation or null check.
     */
    public abstract void load(FeatureType featureType, boolean flag);

    public abstract void navigationScriptCanceled();

    public abstract void navigationScriptFinished();

    public abstract void navigationScriptScreenChanged(String value);

    /**
     * This is the one navigation hook here that has a result: the String comes straight back from
     * native code for the given input.
     */
    public abstract String resolveNavigationAction(String value);

    public abstract void setActiveMap(String text, String text2);

    public abstract void setActiveMapChoice(int activeMapChoice);

    public abstract void setupFlowStarted();

    /**
     * Static and native, so it needs no instance but does need the native library loaded; calling
     * it before then throws UnsatisfiedLinkError.
     */
    public static native String getTypeName();

    /**
     * Each override below is a one-line forward to a private native method that takes nativeRef
     * first, so the native side knows which object to act on.
     */
    public static final class CppProxy extends HomeMonitoringSetupViewModel
    {
        /**
         * Opaque handle, set once and checked non-zero in the constructor, so every forward passes
         * the same non-zero value.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no other Java class can build a proxy; the zero check runs before register,
         * so a zero handle fails with RuntimeException and is never registered for cleanup.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and taking the raw handle, so the native object can be released without a live
         * proxy, as NativeObjectManager does once the registered proxy is collected.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }

        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public HomeMonitoringSetupViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native HomeMonitoringSetupViewState native_currentState(long _nativeRef);

        @Override
        public HomeMonitoringSetupViewState getCurrentState()
        {
            return native_getCurrentState(this.nativeRef);
        }

        private native HomeMonitoringSetupViewState native_getCurrentState(long _nativeRef);

        @Override
        public void load(FeatureType featureType, boolean flag)
        {
            native_load(this.nativeRef, featureType, flag);
        }

        private native void native_load(long _nativeRef, FeatureType featureType, boolean flag);

        @Override
        public void navigationScriptCanceled()
        {
            native_navigationScriptCanceled(this.nativeRef);
        }

        private native void native_navigationScriptCanceled(long _nativeRef);

        @Override
        public void navigationScriptFinished()
        {
            native_navigationScriptFinished(this.nativeRef);
        }

        private native void native_navigationScriptFinished(long _nativeRef);

        @Override
        public void navigationScriptScreenChanged(String value)
        {
            native_navigationScriptScreenChanged(this.nativeRef, value);
        }

        private native void native_navigationScriptScreenChanged(long _nativeRef, String value);

        @Override
        public String resolveNavigationAction(String value)
        {
            return native_resolveNavigationAction(this.nativeRef, value);
        }

        private native String native_resolveNavigationAction(long _nativeRef, String value);

        @Override
        public void setActiveMap(String text, String text2)
        {
            native_setActiveMap(this.nativeRef, text, text2);
        }

        private native void native_setActiveMap(long _nativeRef, String text, String text2);

        @Override
        public void setActiveMapChoice(int activeMapChoice)
        {
            native_setActiveMapChoice(this.nativeRef, activeMapChoice);
        }

        private native void native_setActiveMapChoice(long _nativeRef, int activeMapChoice);

        @Override
        public void setupFlowStarted()
        {
            native_setupFlowStarted(this.nativeRef);
        }

        private native void native_setupFlowStarted(long _nativeRef);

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
