/*
 * Defines a personalized product feed view model and a CppProxy that implements it in native code.
 * Each proxy method hands the stored native handle and any arguments to a matching private native
 * method and returns its result unchanged. loadFeed takes and returns nothing,
 * onProductItemClicked takes a string and onRobotSeriesSelected takes an int. get, the feed list
 * toggle handler and the open-in-store handler return a plain Object that callers must inspect
 * themselves. The feed content comes back through currentState as a
 * PersonalizedProductFeedViewState.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PersonalizedProductFeedViewModel extends CoreViewModel {
    public abstract PersonalizedProductFeedViewState currentState();

    /**
     * Returns an untyped Object straight from native code, with no cast or null check.
     */
    public abstract Object get();

    public abstract void loadFeed();

    public abstract Object onFeedListToggleButtonPressed();

    public abstract Object onOpenInStoreClicked();

    public abstract void onProductItemClicked(String value);

    public abstract void onRobotSeriesSelected(int number);

    /**
     * Static and native, so no instance is needed to read it.
     */
    public static native String getTypeName();

    public static final class CppProxy extends PersonalizedProductFeedViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before the field is set or registration happens, so every live
            // proxy holds a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public PersonalizedProductFeedViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native PersonalizedProductFeedViewState native_currentState(long _nativeRef);

        @Override
        public Object get()
        {
            return native_get(this.nativeRef);
        }

        private native Object native_get(long _nativeRef);

        @Override
        public void loadFeed()
        {
            native_loadFeed(this.nativeRef);
        }

        private native void native_loadFeed(long _nativeRef);

        @Override
        public Object onFeedListToggleButtonPressed()
        {
            // Like get and onOpenInStoreClicked, returns the native Object unchanged for the
            // caller to cast.
            return native_onFeedListToggleButtonPressed(this.nativeRef);
        }

        private native Object native_onFeedListToggleButtonPressed(long _nativeRef);

        @Override
        public Object onOpenInStoreClicked()
        {
            return native_onOpenInStoreClicked(this.nativeRef);
        }

        private native Object native_onOpenInStoreClicked(long _nativeRef);

        @Override
        public void onProductItemClicked(String value)
        {
            // The string goes to native code as given, null included.
            native_onProductItemClicked(this.nativeRef, value);
        }

        private native void native_onProductItemClicked(long _nativeRef, String value);

        @Override
        public void onRobotSeriesSelected(int number)
        {
            // The int is forwarded with no range check on the Java side.
            native_onRobotSeriesSelected(this.nativeRef, number);
        }

        private native void native_onRobotSeriesSelected(long _nativeRef, int number);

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
            // The observer instance itself reaches native code, with no wrapper or null check
            // here.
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
            // Client and delegate go to native code together in a single call.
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
