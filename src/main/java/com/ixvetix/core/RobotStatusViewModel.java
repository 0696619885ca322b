/*
 * Connects a robot-status screen to native code. The abstract class declares two state reads,
 * load, and methods that report user actions. CppProxy implements all of them, along with the
 * CoreViewModel methods it overrides, by passing its stored native reference and any arguments to
 * a matching private native method. The proxy caches no results, so each call, including the state
 * reads, goes to the native side. Four action methods return an untyped Object; every other action
 * method returns nothing.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RobotStatusViewModel extends CoreViewModel {
    public abstract void accessInstructionDetailsPressed();

    /**
     * currentState and getCurrentState both return RobotStatusViewState but reach separate native
     * methods. The Java side does not tie the two together.
     */
    public abstract RobotStatusViewState currentState();

    /**
     * The int is forwarded without any Java range check, so zero, negative or out-of-range values
     * all reach native code unchanged.
     */
    public abstract void dockControlSelected(int number);

    public abstract void dockSelfCleanPressed();

    /**
     * Declared to return Object, so the caller must cast to whatever concrete type the native side
     * produces. A wrong cast fails at the caller with ClassCastException, while a null result
     * passes any cast.
     */
    public abstract Object driveActionPressed();

    public abstract void emptyBinActionPressed();

    public abstract void endNowActionPressed();

    public abstract Object endStreamActionPressed();

    public abstract RobotStatusViewState getCurrentState();

    /**
     * Despite the is prefix this returns nothing; it only hands the boolean to native code.
     */
    public abstract void isMidMissionTimelineView(boolean flag);

    /**
     * load is a separate call from construction; the proxy constructor does not invoke it.
     */
    public abstract void load();

    public abstract void locateActionPressed();

    public abstract Object manageChildLockOptionsPressed();

    public abstract void midMissionTimelinePressed();

    public abstract void padWashActionPressed();

    public abstract void pauseActionPressed();

    public abstract void rebootActionPressed();

    /**
     * A separate entry point from rebootActionPressed; Java enforces no order between the two
     * calls.
     */
    public abstract void rebootAlertDialogPositiveActionPressed();

    public abstract void refillTankActionPressed();

    public abstract void resumeActionPressed();

    public abstract void sendHomeActionPressed();

    public abstract void skipActionPressed();

    public abstract void stopPadDryActionPressed();

    public abstract void troubleshootingActionPressed();

    public abstract Object viewStreamPressed();

    /**
     * Static and native on the abstract class, so it needs no instance. Like every native method
     * here, it throws UnsatisfiedLinkError if its native library has not been loaded.
     */
    public static native String getTypeName();

    /**
     * Concrete class behind the abstract type. Each public method is a one-line forward to a
     * private native method that takes the stored reference as its first argument.
     */
    public static final class CppProxy extends RobotStatusViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so Java code outside this class cannot construct a proxy. A zero reference
         * throws RuntimeException before NativeObjectManager.register is reached, so no registered
         * proxy has a zero reference.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and taking only the reference, so it can run without a proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void accessInstructionDetailsPressed()
        {
            native_accessInstructionDetailsPressed(this.nativeRef);
        }

        private native void native_accessInstructionDetailsPressed(long _nativeRef);

        @Override
        public RobotStatusViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native RobotStatusViewState native_currentState(long _nativeRef);

        @Override
        public void dockControlSelected(int number)
        {
            native_dockControlSelected(this.nativeRef, number);
        }

        private native void native_dockControlSelected(long _nativeRef, int number);

        @Override
        public void dockSelfCleanPressed()
        {
            native_dockSelfCleanPressed(this.nativeRef);
        }

        private native void native_dockSelfCleanPressed(long _nativeRef);

        @Override
        public Object driveActionPressed()
        {
            // Whatever the native side returns, null included, is handed back as is; no conversion
            // happens in Java.
            return native_driveActionPressed(this.nativeRef);
        }

        private native Object native_driveActionPressed(long _nativeRef);

        @Override
        public void emptyBinActionPressed()
        {
            native_emptyBinActionPressed(this.nativeRef);
        }

        private native void native_emptyBinActionPressed(long _nativeRef);

        @Override
        public void endNowActionPressed()
        {
            native_endNowActionPressed(this.nativeRef);
        }

        private native void native_endNowActionPressed(long _nativeRef);

        @Override
        public Object endStreamActionPressed()
        {
            return native_endStreamActionPressed(this.nativeRef);
        }

        private native Object native_endStreamActionPressed(long _nativeRef);

        @Override
        public RobotStatusViewState getCurrentState()
        {
            // Each call crosses into native code, so two calls can return different states if the
            // native side changed in between. Keep the returned object when a consistent read is
            // needed.
            return native_getCurrentState(this.nativeRef);
        }

        private native RobotStatusViewState native_getCurrentState(long _nativeRef);

        @Override
        public void isMidMissionTimelineView(boolean flag)
        {
            // The proxy does not store the flag.
            native_isMidMissionTimelineView(this.nativeRef, flag);
        }

        private native void native_isMidMissionTimelineView(long _nativeRef, boolean flag);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }

        private native void native_load(long _nativeRef);

        @Override
        public void locateActionPressed()
        {
            native_locateActionPressed(this.nativeRef);
        }

        private native void native_locateActionPressed(long _nativeRef);

        @Override
        public Object manageChildLockOptionsPressed()
        {
            return native_manageChildLockOptionsPressed(this.nativeRef);
        }

        private native Object native_manageChildLockOptionsPressed(long _nativeRef);

        @Override
        public void midMissionTimelinePressed()
        {
            native_midMissionTimelinePressed(this.nativeRef);
        }

        private native void native_midMissionTimelinePressed(long _nativeRef);

        @Override
        public void padWashActionPressed()
        {
            native_padWashActionPressed(this.nativeRef);
        }

        private native void native_padWashActionPressed(long _nativeRef);

        @Override
        public void pauseActionPressed()
        {
            native_pauseActionPressed(this.nativeRef);
        }

        private native void native_pauseActionPressed(long _nativeRef);

        @Override
        public void rebootActionPressed()
        {
            native_rebootActionPressed(this.nativeRef);
        }

        private native void native_rebootActionPressed(long _nativeRef);

        @Override
        public void rebootAlertDialogPositiveActionPressed()
        {
            native_rebootAlertDialogPositiveActionPressed(this.nativeRef);
        }

        private native void native_rebootAlertDialogPositiveActionPressed(long _nativeRef);

        @Override
        public void refillTankActionPressed()
        {
            native_refillTankActionPressed(this.nativeRef);
        }

        private native void native_refillTankActionPressed(long _nativeRef);

        @Override
        public void resumeActionPressed()
        {
            native_resumeActionPressed(this.nativeRef);
        }

        private native void native_resumeActionPressed(long _nativeRef);

        @Override
        public void sendHomeActionPressed()
        {
            native_sendHomeActionPressed(this.nativeRef);
        }

        private native void native_sendHomeActionPressed(long _nativeRef);

        @Override
        public void skipActionPressed()
        {
            native_skipActionPressed(this.nativeRef);
        }

        private native void native_skipActionPressed(long _nativeRef);

        @Override
        public void stopPadDryActionPressed()
        {
            native_stopPadDryActionPressed(this.nativeRef);
        }

        private native void native_stopPadDryActionPressed(long _nativeRef);

        @Override
        public void troubleshootingActionPressed()
        {
            native_troubleshootingActionPressed(this.nativeRef);
        }

        private native void native_troubleshootingActionPressed(long _nativeRef);

        @Override
        public Object viewStreamPressed()
        {
            return native_viewStreamPressed(this.nativeRef);
        }

        private native Object native_viewStreamPressed(long _nativeRef);

        /**
         * Overrides the CoreViewModel dialog response. Both ids go across unchecked, so null
         * strings reach native code.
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
         * Hands the observer object to native code; the proxy keeps no Java-side list of
         * observers.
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
            // Returns the native side's String; the proxy neither parses nor caches it.
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate)
        {
            // The component and its delegate are forwarded together in one native call.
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
