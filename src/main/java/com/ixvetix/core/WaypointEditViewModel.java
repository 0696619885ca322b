/*
 * Declares the view model for naming a waypoint, driven by UI events. These are loading by map id,
 * optional mission-flow setup, picking a name by index or typing a custom one, and the save,
 * cancel, back and dialog buttons. It also exposes reading the current WaypointEditViewState.
 * CppProxy implements every method, including those from CoreViewModel, as one call into native
 * code with the stored pointer. All editing state and rules live on the native side, and the Java
 * proxy holds only that pointer.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WaypointEditViewModel extends CoreViewModel {

    public abstract void load(String mapId);

    public abstract void setupForMissionFlow();

    public abstract void customEditorDidLoad();

    /**
     * The flag passes to native code unchanged. It is the only hint the Java side gives about what
     * the back press should do.
     */
    public abstract void customEditorBackButtonPressed(boolean wantsKeyboardDismissedOnly);

    public abstract void cancelButtonPressed();

    public abstract void saveCustomNameButtonPressed();

    /**
     * No range check happens in Java. A negative or too-large index reaches native code as it is.
     */
    public abstract void availableWaypointNameSelected(int idx);

    public abstract void saveSelectedNameButtonPressed();

    public abstract void alertDialogPositiveButtonPressed();

    public abstract void alertDialogNegativeButtonPressed();

    /**
     * The text is forwarded exactly as given, without trimming or null checks on the Java side.
     */
    public abstract void customNameEntered(String customName);

    /**
     * Returns whatever state the native side builds. WaypointEditViewState defines value equality,
     * so compare successive results with equals.
     */
    public abstract WaypointEditViewState currentState();

    /**
     * Static, so it works without a proxy. getType asks a specific native object instead.
     */
    public static native String getTypeName();

    public static final class CppProxy extends WaypointEditViewModel {
        /**
         * Pointer passed as the first argument to every private native method below. It is fixed
         * at construction and never zero.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so Java code outside this class cannot create a proxy. A zero pointer is
         * rejected before registration.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // Registers this proxy with NativeObjectManager under the same pointer that
            // nativeDestroy receives.
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void load(String mapId) {
            // The map id is forwarded without validation. Any effect of load shows up only through
            // currentState and registered observers.
            native_load(nativeRef, mapId);
        }

        @Override
        public void setupForMissionFlow() {
            native_setupForMissionFlow(nativeRef);
        }

        @Override
        public void customEditorDidLoad() {
            native_customEditorDidLoad(nativeRef);
        }

        @Override
        public void customEditorBackButtonPressed(boolean wantsKeyboardDismissedOnly) {
            native_customEditorBackButtonPressed(nativeRef, wantsKeyboardDismissedOnly);
        }

        @Override
        public void cancelButtonPressed() {
            native_cancelButtonPressed(nativeRef);
        }

        @Override
        public void saveCustomNameButtonPressed() {
            native_saveCustomNameButtonPressed(nativeRef);
        }

        @Override
        public void availableWaypointNameSelected(int idx) {
            // The int is forwarded as is, with no conversion or bounds check.
            native_availableWaypointNameSelected(nativeRef, idx);
        }

        @Override
        public void saveSelectedNameButtonPressed() {
            native_saveSelectedNameButtonPressed(nativeRef);
        }

        @Override
        public void alertDialogPositiveButtonPressed() {
            native_alertDialogPositiveButtonPressed(nativeRef);
        }

        @Override
        public void alertDialogNegativeButtonPressed() {
            native_alertDialogNegativeButtonPressed(nativeRef);
        }

        @Override
        public void customNameEntered(String customName) {
            native_customNameEntered(nativeRef, customName);
        }

        @Override
        public WaypointEditViewState currentState() {
            return native_currentState(nativeRef);
        }

        @Override
        public String getType() {
            return native_getType(nativeRef);
        }

        @Override
        public void registerObserver(CoreViewModelCallback observer) {
            // Hands the observer object itself to native code. unregisterObserver passes an
            // observer the same way.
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

        private native void native_load(long nativeRef, String mapId);

        private native void native_setupForMissionFlow(long nativeRef);

        private native void native_customEditorDidLoad(long nativeRef);

        private native void native_customEditorBackButtonPressed(long nativeRef, boolean wantsKeyboardDismissedOnly);

        private native void native_cancelButtonPressed(long nativeRef);

        private native void native_saveCustomNameButtonPressed(long nativeRef);

        private native void native_availableWaypointNameSelected(long nativeRef, int idx);

        private native void native_saveSelectedNameButtonPressed(long nativeRef);

        private native void native_alertDialogPositiveButtonPressed(long nativeRef);

        private native void native_alertDialogNegativeButtonPressed(long nativeRef);

        private native void native_customNameEntered(long nativeRef, String customName);

        private native WaypointEditViewState native_currentState(long nativeRef);

        /**
         * Public and static, taking the raw pointer directly, so it can run without a live proxy
         * instance.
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
