/*
 * Declares what an accessory-activation screen calls on its view model: an activate request with
 * extra info, button, link, close and dialog events, and reads of the current
 * ActivateAccessoryViewState. CppProxy implements these, together with the inherited CoreViewModel
 * members for observers, dialog responses, saved state, type and component event delegate. It does
 * so by forwarding the stored native handle and arguments to matching native methods, so all
 * behaviour and state stay on the native side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ActivateAccessoryViewModel extends CoreViewModel {
    /**
     * The additionalInfo string is forwarded unchanged; no null or empty check happens in Java.
     */
    public abstract void activateAccessory(String additionalInfo);

    public abstract ActivateAccessoryViewState currentState();

    public abstract void dialogDismissed();

    /**
     * currentState and getCurrentState both return ActivateAccessoryViewState but call separate
     * native methods, so one cannot be assumed to stand in for the other.
     */
    public abstract ActivateAccessoryViewState getCurrentState();

    public abstract void helpClosed();

    public abstract void okAlertButtonPressed();

    public abstract void onClosePressed();

    public abstract void onLinkPressed();

    public abstract void primaryButtonPressed();

    /**
     * Static and native, so the type name is available without an instance, unlike getType, which
     * needs a live proxy.
     */
    public static native String getTypeName();

    public static final class CppProxy extends ActivateAccessoryViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // The handle is checked before it is stored, so a zero handle never reaches
            // NativeObjectManager or any forward below.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // NativeObjectManager takes over the link between this proxy and its native object;
            // nativeDestroy is the static release hook for that handle.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void activateAccessory(String additionalInfo)
        {
            native_activateAccessory(this.nativeRef, additionalInfo);
        }

        private native void native_activateAccessory(long _nativeRef, String additionalInfo);

        @Override
        public ActivateAccessoryViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native ActivateAccessoryViewState native_currentState(long _nativeRef);

        @Override
        public void dialogDismissed()
        {
            native_dialogDismissed(this.nativeRef);
        }

        private native void native_dialogDismissed(long _nativeRef);

        @Override
        public ActivateAccessoryViewState getCurrentState()
        {
            return native_getCurrentState(this.nativeRef);
        }

        private native ActivateAccessoryViewState native_getCurrentState(long _nativeRef);

        @Override
        public void helpClosed()
        {
            native_helpClosed(this.nativeRef);
        }

        private native void native_helpClosed(long _nativeRef);

        @Override
        public void okAlertButtonPressed()
        {
            native_okAlertButtonPressed(this.nativeRef);
        }

        private native void native_okAlertButtonPressed(long _nativeRef);

        @Override
        public void onClosePressed()
        {
            native_onClosePressed(this.nativeRef);
        }

        private native void native_onClosePressed(long _nativeRef);

        @Override
        public void onLinkPressed()
        {
            native_onLinkPressed(this.nativeRef);
        }

        private native void native_onLinkPressed(long _nativeRef);

        @Override
        public void primaryButtonPressed()
        {
            native_primaryButtonPressed(this.nativeRef);
        }

        private native void native_primaryButtonPressed(long _nativeRef);

        /**
         * Inherited from CoreViewModel; the dialog id and option id are forwarded as two strings
         * in that order.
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
         * The observer object itself goes to native code; the proxy keeps no Java-side observer
         * list, so removal must go through unregisterObserver with the same instance.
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
            // The saved state is a String produced natively; nothing in Java parses or checks it.
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate)
        {
            // The component and its delegate are passed together in one call, so they are set as a
            // pair.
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
