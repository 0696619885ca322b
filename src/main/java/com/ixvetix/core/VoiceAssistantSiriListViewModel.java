/*
 * Declares a view model for a voice assistant list screen whose work happens in native code.
 * Callers load it with a name and read its current state. CppProxy forwards each call, along with
 * the observer, saved-state, delegate and dialog calls from CoreViewModel, to a native object
 * identified by a long pointer. The Java side keeps no state of its own beyond that pointer.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class VoiceAssistantSiriListViewModel extends CoreViewModel {

    public abstract void load(String pnmName);

    public abstract VoiceAssistantSiriListViewState currentState();

    /**
     * Static, so it reports a type name without any proxy instance. getType, by contrast, asks one
     * particular native object.
     */
    public static native String getTypeName();

    public static final class CppProxy extends VoiceAssistantSiriListViewModel {
        /**
         * Passed as the first argument to every private native method. It is set once in the
         * constructor and is never zero.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no Java code outside this class can construct a proxy.
         */
        private CppProxy(long nativeRef) {
            // Rejects a zero pointer before registering, so no proxy ever holds a null native
            // address.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // Registers this proxy with NativeObjectManager under its pointer. nativeDestroy below
            // takes that same pointer.
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void load(String pnmName) {
            native_load(nativeRef, pnmName);
        }

        @Override
        public VoiceAssistantSiriListViewState currentState() {
            // Returns whatever state object the native side builds. Because
            // VoiceAssistantSiriListViewState defines value equality, compare results with equals,
            // not ==.
            return native_currentState(nativeRef);
        }

        @Override
        public String getType() {
            return native_getType(nativeRef);
        }

        @Override
        public void registerObserver(CoreViewModelCallback observer) {
            native_registerObserver(nativeRef, observer);
        }

        @Override
        public void unregisterObserver(CoreViewModelCallback observer) {
            native_unregisterObserver(nativeRef, observer);
        }

        @Override
        public String saveState() {
            return native_saveState(nativeRef);
        }

        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate) {
            native_setComponentEventDelegate(nativeRef, delegateClient, delegate);
        }

        @Override
        public void alertDialogResponse(String dialogId, String optionId) {
            native_alertDialogResponse(nativeRef, dialogId, optionId);
        }

        private native void native_load(long nativeRef, String pnmName);

        private native VoiceAssistantSiriListViewState native_currentState(long nativeRef);

        /**
         * Public and static, taking the raw pointer, so it can be invoked without a live proxy.
         */
        public static native void nativeDestroy(long nativeRef);

        private native String native_getType(long nativeRef);

        private native void native_registerObserver(long nativeRef, CoreViewModelCallback observer);

        private native void native_unregisterObserver(long nativeRef, CoreViewModelCallback observer);

        private native String native_saveState(long nativeRef);

        private native void native_setComponentEventDelegate(long nativeRef, UIComponent delegateClient,
                UIComponentEventDelegate delegate);

        private native void native_alertDialogResponse(long nativeRef, String dialogId, String optionId);
    }
}
